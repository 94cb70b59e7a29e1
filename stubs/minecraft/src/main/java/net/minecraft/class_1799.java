package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;

/*
    Stand-in for Minecraft's ItemStack (a host, not rebuilt): an item, a count, and components set on
    the stack over the item's defaults.
 */
public final class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null, 0);
    /* Saved as the item's id and the count; components are left out. */
    public static final Codec<class_1799> field_24671 = Codec.of(stack -> Map.of("id", stack.item.toString(), "count", stack.count),
            data -> new class_1799(class_7923.field_41178.get(class_2960.parse((String) ((Map<?, ?>) data).get("id"))), ((Number) ((Map<?, ?>) data).get("count")).intValue()));
    /* Sent as the item's id and the count; components are left out. */
    public static final class_9139<class_9129, class_1799> field_48349 = class_9139.of((buf, stack) -> {
        buf.writeString(stack.item.toString());
        buf.writeInt(stack.count);
    }, buf -> new class_1799(class_7923.field_41178.get(class_2960.parse(buf.readString())), buf.readInt()));

    private final class_1792 item;
    private final Map<class_9331<?>, Object> components = new HashMap<>();
    private int count;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<T> type) {
        return components.containsKey(type) ? (T) components.get(type) : item == null ? null : item.getDefaultComponent(type);
    }

    public <T> T method_57379(class_9331<T> type, T value) {
        T previous = method_58694(type);
        components.put(type, value);
        return previous;
    }

    /**
     * Gives the raw item, which is null for EMPTY and kept at count zero; Minecraft's stack gives
     * air whenever it is empty.
     */
    public class_1792 getItem() {
        return item;
    }

    /**
     * Unlike Minecraft, where an empty stack counts only as air, a stack whose count reached zero
     * still matches its old item here.
     */
    public boolean method_31574(class_1792 item) {
        return this.item == item;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7934(int amount) {
        this.count -= amount;
    }

    public class_1799 method_7972() {
        return method_46651(count);
    }

    public class_1799 method_46651(int count) {
        if (method_7960()) {
            return EMPTY;
        }
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    @Override
    public String toString() {
        return method_7947() + " " + (method_7960() ? "air" : item);
    }
}
