package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_5455;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/*
    Stand-in for Fabric API's PayloadTypeRegistry: the payload types of one direction with their
    codecs, and the receivers on the side they go to. A payload is written with its codec into a
    buffer, read back, and the copy handed to its receiver.
 */
public final class PayloadTypeRegistry<B> {
    private static final PayloadTypeRegistry<class_9129> C2S = new PayloadTypeRegistry<>();
    private static final PayloadTypeRegistry<class_9129> S2C = new PayloadTypeRegistry<>();
    private final Map<class_8710.class_9154<?>, class_9139<? super B, ?>> codecs = new HashMap<>();
    private final Map<class_8710.class_9154<?>, Consumer<class_8710>> receivers = new HashMap<>();

    public static PayloadTypeRegistry<class_9129> playC2S() {
        return C2S;
    }

    public static PayloadTypeRegistry<class_9129> playS2C() {
        return S2C;
    }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        if (codecs.putIfAbsent(id, codec) != null) {
            throw new IllegalArgumentException("Packet type " + id + " is already registered!");
        }
    }

    public boolean isRegistered(class_8710.class_9154<?> id) {
        return codecs.containsKey(id);
    }

    public boolean hasReceiver(class_8710.class_9154<?> id) {
        return receivers.containsKey(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends class_8710> boolean addReceiver(class_8710.class_9154<T> id, Consumer<T> receiver) {
        return receivers.putIfAbsent(id, payload -> receiver.accept((T) payload)) == null;
    }

    /**
     * Unlike Fabric API, nothing goes over a connection: the payload is encoded and decoded
     * through one buffer and handed straight to its receiver on the calling thread.
     */
    @SuppressWarnings("unchecked")
    public void deliver(class_8710 payload) {
        class_9139<? super class_9129, class_8710> codec = (class_9139<? super class_9129, class_8710>) codecs.get(payload.method_56479());
        if (codec == null) {
            throw new IllegalArgumentException("Payload type " + payload.method_56479() + " is not registered");
        }
        class_9129 buf = new class_9129(class_5455.BUILTIN);
        codec.encode(buf, payload);
        class_8710 received = codec.decode(buf);
        Consumer<class_8710> receiver = receivers.get(payload.method_56479());
        if (receiver != null) {
            receiver.accept(received);
        }
    }
}
