package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/* Stand-in for Minecraft's Item (a host, not rebuilt): its settings and the hooks the mod overrides. */
public class class_1792 {
    private final class_1793 settings;

    public class_1792(class_1793 settings) {
        this.settings = settings;
    }

    public boolean method_31565(class_1799 stack, class_1735 slot, class_5536 clickType, class_1657 player) {
        return false;
    }

    public boolean method_31566(class_1799 stack, class_1799 otherStack, class_1735 slot, class_5536 clickType, class_1657 player, class_5630 cursorStackReference) {
        return false;
    }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1269.PASS;
    }

    public Optional<class_5632> method_32346(class_1799 stack) {
        return Optional.empty();
    }

    public int getMaxCount() {
        return settings.maxCount;
    }

    @SuppressWarnings("unchecked")
    public <T> T getDefaultComponent(class_9331<T> type) {
        return (T) settings.components.get(type);
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.getId(this));
    }

    /* Stand-in for Item.Settings: stack size, default components and the registry key. */
    public static class class_1793 {
        private final Map<class_9331<?>, Object> components = new HashMap<>();
        private int maxCount = 64;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public <T> class_1793 method_57349(class_9331<T> type, T value) {
            components.put(type, value);
            return this;
        }

        /**
         * Ignores the key; Minecraft's Settings stores it, and building an Item without one fails.
         */
        public class_1793 method_63686(class_5321<class_1792> key) {
            return this;
        }
    }
}
