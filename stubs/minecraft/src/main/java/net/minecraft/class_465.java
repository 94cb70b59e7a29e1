package net.minecraft;

/* Stand-in for Minecraft's HandledScreen (a host, not rebuilt): a screen showing a screen handler. */
public class class_465<T extends class_1703> extends class_437 {
    protected final T handler;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        this.handler = handler;
    }

    public T getHandler() {
        return handler;
    }
}
