/*
 * Record wrapping one UUID. Its persistent codec stores the value under the key uuid, and its
 * packet codec writes nothing but the UUID, decoding it straight into the constructor.
 */
package net.garvovo.personalplayer.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.UUID;

import net.minecraft.class_4844;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record PersonalPlayerUuidComponent(UUID uuid) {
    /**
     * DEFAULT parses one fixed string, so every default instance holds the same UUID.
     */
    public static final PersonalPlayerUuidComponent DEFAULT = new PersonalPlayerUuidComponent(UUID.fromString("00000000-0000-0000-0000-000000000000"));

    public UUID getUuid() {
        return uuid;
    }

    /**
     * Unlike the status codec, this one writes an object with a uuid field, so saved data must
     * contain that key to decode.
     */
    public static final Codec<PersonalPlayerUuidComponent> CODEC = RecordCodecBuilder.create(
            (instance) -> instance.group(class_4844.field_40825.fieldOf("uuid").forGetter(PersonalPlayerUuidComponent::uuid)).apply(instance, PersonalPlayerUuidComponent::new)
    );

    public static final class_9139<class_9129, PersonalPlayerUuidComponent> PACKET_CODEC = class_9139.method_56434(
            class_4844.field_48453, PersonalPlayerUuidComponent::uuid, PersonalPlayerUuidComponent::new
    );
}
