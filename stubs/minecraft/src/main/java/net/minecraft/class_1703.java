package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/* Stand-in for Minecraft's ScreenHandler (a host, not rebuilt): its slots, cursor stack and clicks. */
public class class_1703 {
    private final class_3917<?> field_17493;
    public final List<class_1735> slots = new ArrayList<>();
    private class_1799 cursorStack = class_1799.EMPTY;

    public class_1703(class_3917<?> type, int syncId) {
        this.field_17493 = type;
    }

    /** Adds count slots; as in the game, the last 36 of them are the player's inventory. */
    public class_1703 addSlots(int count) {
        class_1263 container = new class_1263() { };
        class_1263 inventory = new class_1661(null);
        for (int i = 0; i < count; i++) {
            class_1735 slot = new class_1735();
            slot.field_7871 = i < count - 36 ? container : inventory;
            slots.add(slot);
        }
        return this;
    }

    public class_1735 method_7611(int index) {
        return slots.get(index);
    }

    public class_1799 method_34255() {
        return cursorStack;
    }

    public void method_34254(class_1799 stack) {
        this.cursorStack = stack;
    }

    /**
     * Moves the stack into the first empty slot from startIndex up to endIndex (from the end when
     * fromLast), as a shift-click does.
     */
    public boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
        for (int i = 0; i < endIndex - startIndex; i++) {
            class_1735 slot = slots.get(fromLast ? endIndex - 1 - i : startIndex + i);
            if (slot.method_7677().method_7960()) {
                slot.method_53512(stack.method_7972());
                stack.method_7934(stack.method_7947());
                return true;
            }
        }
        return false;
    }

    /**
     * A click: the cursor stack and the clicked slot's stack change places. Slot -999 is outside
     * the window.
     */
    public void method_30010(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        if (slotIndex >= 0 && slotIndex < slots.size()) {
            class_1735 slot = slots.get(slotIndex);
            class_1799 cursor = cursorStack;
            this.cursorStack = slot.method_7677();
            slot.method_53512(cursor);
        }
    }

    public void method_7609(class_1661 inventory) {
    }
}
