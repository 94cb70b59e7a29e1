package net.minecraft;

import java.util.UUID;

/* Stand-in for Minecraft's ServerPlayerEntity (a host, not rebuilt): dropping items. */
public class class_3222 extends class_1657 {
    public class_3222(class_3218 world, UUID uuid) {
        super(world, uuid);
    }

    /** Drops one item of the selected stack, or all of it. */
    public void method_37413(boolean entireStack) {
        class_1799 selected = method_31548().method_7391();
        class_1799 dropped = selected.method_46651(entireStack ? selected.method_7947() : 1);
        selected.method_7934(dropped.method_7947());
        method_7329(dropped, false, true);
    }

    @Override
    public class_1542 method_7329(class_1799 stack, boolean dropAtSelf, boolean retainOwnership) {
        return super.method_7329(stack, dropAtSelf, retainOwnership);
    }
}
