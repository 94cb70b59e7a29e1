/*
 * A class_1101 sound in category class_3419.field_15247 that keeps its position on a given
 * class_746 and ends itself once method_29504 on that entity returns true. The static play starts
 * an instance through method_1483().method_4873 of class_310.method_1551(), and cancel ends it
 * through method_24876; the play and stop packets use both.
 */
package net.garvovo.personalplayer.sound;

import java.util.UUID;

import net.minecraft.class_1101;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_5819;
import net.minecraft.class_746;

public class PersonalDiscPlayerSoundInstance extends class_1101 {
    private final class_746 playerEntity;
    private final class_3414 soundEvent;
    private final UUID uuid;

    public PersonalDiscPlayerSoundInstance(class_3414 soundEvent, class_746 playerEntity, UUID uuid) {
        super(soundEvent, class_3419.field_15247, class_5819.method_43047());
        this.playerEntity = playerEntity;
        this.soundEvent = soundEvent;
        this.uuid = uuid;
    }

    public class_3414 getSoundEvent() {
        return soundEvent;
    }

    public UUID getUuid() {
        return uuid;
    }

    /**
     * The position is still copied after method_24876 in the same call, from method_23317,
     * method_23318 and method_23321 into field_5439, field_5450 and field_5449.
     */
    public void method_16896() {
        if (this.playerEntity.method_29504())
            method_24876();
        this.field_5439 = this.playerEntity.method_23317();
        this.field_5450 = this.playerEntity.method_23318();
        this.field_5449 = this.playerEntity.method_23321();
    }

    public static void cancel(PersonalDiscPlayerSoundInstance instance) {
        instance.method_24876();
    }

    public static void play(PersonalDiscPlayerSoundInstance instance) {
        class_310.method_1551().method_1483().method_4873(instance);
    }
}
