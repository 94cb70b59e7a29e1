package net.minecraft;

/*
    Stand-in for Minecraft's BundleItem (a host, not rebuilt): its clicks take nothing here; the mod's
    mixin handles the disc player.
 */
public class class_5537 extends class_1792 {
    public class_5537(class_1793 settings) {
        super(settings);
    }

    @Override
    public boolean method_31565(class_1799 stack, class_1735 slot, class_5536 clickType, class_1657 player) {
        return false;
    }

    @Override
    public boolean method_31566(class_1799 stack, class_1799 otherStack, class_1735 slot, class_5536 clickType, class_1657 player, class_5630 cursorStackReference) {
        return false;
    }

    protected void method_64502(class_1657 player) {
        if (player.field_7512 != null) {
            player.field_7512.method_7609(player.method_31548());
        }
    }
}
