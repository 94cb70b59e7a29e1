package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/* Stand-in for Minecraft's Entity (a host, not rebuilt): world, id, position, sneaking and the sounds it played. */
public class class_1297 {
    public final List<class_3414> playedSounds = new ArrayList<>();
    private final class_1937 world;
    private final UUID uuid;
    private double x, y, z;
    private boolean sneaking, removed;

    public class_1297(class_1937 world, UUID uuid) {
        this.world = world;
        this.uuid = uuid;
    }

    public class_1937 method_73183() {
        return world;
    }

    public UUID method_5667() {
        return uuid;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public boolean method_29504() {
        return removed;
    }

    public void remove() {
        this.removed = true;
    }

    /**
     * Only records the sound and ignores volume and pitch, whereas Minecraft's Entity plays it in
     * the world at the entity's position.
     */
    public void method_5783(class_3414 sound, float volume, float pitch) {
        playedSounds.add(sound);
    }
}
