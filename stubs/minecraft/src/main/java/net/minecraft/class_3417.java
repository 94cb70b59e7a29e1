package net.minecraft;

/* Stand-in for Minecraft's SoundEvents (a host, not rebuilt): the bundle sounds and two disc songs. */
public class class_3417 {
    public static final class_3414 field_34376 = of("item.bundle.insert");
    public static final class_3414 field_34377 = of("item.bundle.remove_one");
    public static final class_3414 field_52372 = of("item.bundle.insert_fail");
    public static final class_3414 MUSIC_DISC_13 = of("music_disc.13");
    public static final class_3414 MUSIC_DISC_CAT = of("music_disc.cat");

    private static class_3414 of(String path) {
        return new class_3414(class_2960.method_60656(path));
    }
}
