package net.minecraft;

/* Stand-in for Minecraft's CreativeInventoryScreen (a host, not rebuilt): its delete slot and mouse clicks. */
public class class_481 extends class_465<class_481.class_483> {
    private class_1735 field_2889 = new class_1735();
    private boolean lastClickOutsideBounds;

    public class_481(class_746 player) {
        super(new class_483(), player.method_31548(), class_2561.method_43470("Creative"));
    }

    public class_1735 getDeleteSlot() {
        return field_2889;
    }

    /**
     * A click on a slot, or outside the window when slot is null. A shift-click on the delete slot
     * clears the inventory; any other click there, or one outside, empties the cursor; a click on
     * another slot swaps it with the cursor.
     */
    public void method_2383(class_1735 slot, int slotId, int button, class_1713 actionType) {
        this.lastClickOutsideBounds = slot == null;
        if (slot == field_2889 && actionType == class_1713.field_7794) {
            field_22787.field_1724.method_31548().clear();
        } else if (slot == null || slot == field_2889) {
            handler.method_34254(class_1799.EMPTY);
        } else {
            class_1799 cursor = handler.method_34255();
            handler.method_34254(slot.method_7677());
            slot.method_53512(cursor);
        }
    }

    /* Stand-in for the creative screen's handler. */
    public static class class_483 extends class_1703 {
        public class_483() {
            super(null, 0);
        }

        @Override
        public class_1799 method_34255() {
            return super.method_34255();
        }

        @Override
        public void method_34254(class_1799 stack) {
            super.method_34254(stack);
        }
    }
}
