package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

/*
    Stand-in for Mojang's serialization library (MapCodec), not the real one: reads a value from the
    fields of an object and writes it into them.
 */
public class MapCodec<A> {
    private final Function<Map<String, Object>, A> decoder;
    private final BiConsumer<A, Map<String, Object>> encoder;

    public MapCodec(Function<Map<String, Object>, A> decoder, BiConsumer<A, Map<String, Object>> encoder) {
        this.decoder = decoder;
        this.encoder = encoder;
    }

    /**
     * Always decodes to this one value and writes no field.
     */
    public static <A> MapCodec<A> unit(A value) {
        return new MapCodec<>(fields -> value, (unused, fields) -> { });
    }

    public A decode(Map<String, Object> fields) {
        return decoder.apply(fields);
    }

    public void encode(A value, Map<String, Object> fields) {
        encoder.accept(value, fields);
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }
}
