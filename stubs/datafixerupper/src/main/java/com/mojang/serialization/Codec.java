package com.mojang.serialization;

import java.util.function.Function;

/*
    Stand-in for Mojang's serialization library (Codec), not the real one: a codec turns a value into
    plain Java data (maps, strings, numbers, booleans) and back. Only the members the mod calls, and
    encode/decode that make them do their work.
 */
public interface Codec<A> {
    Codec<Boolean> BOOL = of(value -> value, data -> (Boolean) data);

    Object encode(A value);

    A decode(Object data);

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            @Override
            public Object encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(Object data) {
                return decoder.apply(data);
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(value -> encode(from.apply(value)), data -> to.apply(decode(data)));
    }

    /**
     * The value saved under this name in an object.
     */
    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(fields -> decode(fields.get(name)), (value, fields) -> fields.put(name, encode(value)));
    }
}
