package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

/*
    Stand-in for Mojang's serialization library (RecordCodecBuilder), not the real one: a record is
    saved as an object holding one field per component, and built back from them.
 */
public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    /**
     * Works on plain LinkedHashMaps, while the real library goes through DynamicOps and
     * DataResult. There a missing field is an error; here the field's codec is handed null.
     */
    @SuppressWarnings("unchecked")
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        MapCodec<O> record = builder.apply(new Instance<>()).field;
        return Codec.of(value -> {
            Map<String, Object> fields = new LinkedHashMap<>();
            record.encode(value, fields);
            return fields;
        }, data -> record.decode((Map<String, Object>) data));
    }

    private void encodeFrom(O value, Map<String, Object> fields) {
        field.encode(getter.apply(value), fields);
    }

    public static final class Instance<O> {
        public <T1> P1<O, T1> group(RecordCodecBuilder<O, T1> first) {
            return new P1<>(first);
        }

        public <T1, T2> P2<O, T1, T2> group(RecordCodecBuilder<O, T1> first, RecordCodecBuilder<O, T2> second) {
            return new P2<>(first, second);
        }
    }

    public record P1<O, T1>(RecordCodecBuilder<O, T1> first) {
        /**
         * Ignores instance, which the real library uses to combine the fields.
         */
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<T1, O> constructor) {
            return new RecordCodecBuilder<>(new MapCodec<>(fields -> constructor.apply(first.field.decode(fields)),
                    first::encodeFrom), Function.identity());
        }
    }

    public record P2<O, T1, T2>(RecordCodecBuilder<O, T1> first, RecordCodecBuilder<O, T2> second) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<T1, T2, O> constructor) {
            return new RecordCodecBuilder<>(new MapCodec<>(fields -> constructor.apply(first.field.decode(fields), second.field.decode(fields)),
                    (value, fields) -> {
                        first.encodeFrom(value, fields);
                        second.encodeFrom(value, fields);
                    }), Function.identity());
        }
    }
}
