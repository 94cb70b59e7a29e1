/*
 * Record that pairs an item stack with a UUID. Its persistent codec stores two named fields, and
 * its packet codec writes the stack and then the UUID, reading them back in the same order into
 * the constructor.
 */
package net.garvovo.personalplayer.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_4844;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/*
    Inserted disc stack together with a Uuid that tells players apart.
 */

public record PersonalPlayerContentsComponent(class_1799 itemStack, UUID uuid) {
    /**
     * The default holds a single field_8407 stack. The tooltip code treats that item as an empty
     * slot, so it chooses the no-disc layout for the default.
     */
    public static final PersonalPlayerContentsComponent DEFAULT = new PersonalPlayerContentsComponent(new class_1799(class_1802.field_8407, 1), UUID.fromString("00000000-0000-0000-0000-000000000000"));

    public class_1799 getItemStack() {
        return itemStack;
    }

    public UUID getUuid() {
        return uuid;
    }

    /**
     * The keys itemstack and uuid are what gets saved. Renaming either one would stop previously
     * saved data from decoding into this record.
     */
    public static final Codec<PersonalPlayerContentsComponent> CODEC = RecordCodecBuilder.create(
            (instance) ->  instance.group(class_1799.field_24671.fieldOf("itemstack").forGetter(PersonalPlayerContentsComponent::itemStack),
                    class_4844.field_40825.fieldOf("uuid").forGetter(PersonalPlayerContentsComponent::uuid)).apply(instance, PersonalPlayerContentsComponent::new)
    );

    /**
     * Field order here fixes the wire layout: stack first, UUID second. Both ends must use this
     * same codec.
     */
    public static final class_9139<class_9129, PersonalPlayerContentsComponent> PACKET_CODEC = class_9139.method_56435(
            class_1799.field_48349, PersonalPlayerContentsComponent::itemStack, class_4844.field_48453, PersonalPlayerContentsComponent::uuid, PersonalPlayerContentsComponent::new
    );
}
