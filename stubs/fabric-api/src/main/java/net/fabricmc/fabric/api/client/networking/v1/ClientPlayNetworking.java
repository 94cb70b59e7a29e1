package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_8710;

/* Stand-in for Fabric API's ClientPlayNetworking: the client's receivers, and payloads sent to the server. */
public final class ClientPlayNetworking {
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return PayloadTypeRegistry.playS2C().addReceiver(id, payload -> handler.receive(payload, new Context() { }));
    }

    public static void send(class_8710 payload) {
        PayloadTypeRegistry.playC2S().deliver(payload);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    /* The mod reads nothing from it. */
    public interface Context {
    }
}
