package net.minecraft;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

/* Stand-in for Minecraft's Uuids (a host, not rebuilt): a UUID's codecs. */
public class class_4844 {
    public static final Codec<UUID> field_40825 = Codec.of(UUID::toString, data -> UUID.fromString((String) data));
    public static final class_9139<ByteBuf, UUID> field_48453 = class_9139.of((buf, uuid) -> {
        buf.writeLong(uuid.getMostSignificantBits());
        buf.writeLong(uuid.getLeastSignificantBits());
    }, buf -> new UUID(buf.readLong(), buf.readLong()));
}
