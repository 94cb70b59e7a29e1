package net.minecraft;

/*
    Stand-in for Minecraft's MovingSoundInstance (a host, not rebuilt): a sound at a position, ticked
    by the sound manager until it is done. Nothing is heard.
 */
public abstract class class_1101 {
    protected double field_5439;
    protected double field_5450;
    protected double field_5449;
    private final class_3414 sound;
    private boolean done;

    protected class_1101(class_3414 sound, class_3419 category, class_5819 random) {
        this.sound = sound;
    }

    public abstract void method_16896();

    protected final void method_24876() {
        this.done = true;
    }

    public boolean isDone() {
        return done;
    }

    public class_3414 getSound() {
        return sound;
    }

    public double[] getPosition() {
        return new double[] {field_5439, field_5450, field_5449};
    }
}
