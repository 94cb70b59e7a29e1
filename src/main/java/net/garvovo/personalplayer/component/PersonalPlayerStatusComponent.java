/*
 * Immutable record wrapping one boolean. Its persistent codec stores the bare boolean rather than
 * an object with a named field, and its packet codec maps the boolean stream codec onto the
 * record.
 */
package net.garvovo.personalplayer.component;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record PersonalPlayerStatusComponent(boolean status) {

    /**
     * The default is false.
     */
    public static final PersonalPlayerStatusComponent DEFAULT = new PersonalPlayerStatusComponent(false);

    /**
     * Builds a new record and leaves this one unchanged, so only the returned value carries
     * newStatus.
     */
    public PersonalPlayerStatusComponent setStatus(boolean newStatus) {
        return new PersonalPlayerStatusComponent(newStatus);
    }

    public boolean getStatus() {
        return status;
    }

    public static final Codec<PersonalPlayerStatusComponent> CODEC = Codec.BOOL.xmap(PersonalPlayerStatusComponent::new, PersonalPlayerStatusComponent::status);
    public static final class_9139<ByteBuf, PersonalPlayerStatusComponent> PACKET_CODEC = class_9135.field_48547.method_56432(PersonalPlayerStatusComponent::new, PersonalPlayerStatusComponent::status);

}
