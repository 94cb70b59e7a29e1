package net.minecraft;

import io.netty.buffer.ByteBuf;

/* Stand-in for Minecraft's PacketCodecs (a host, not rebuilt). */
public class class_9135 {
    public static final class_9139<ByteBuf, Boolean> field_48547 = class_9139.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
}
