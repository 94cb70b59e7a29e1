package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/* Stand-in for Minecraft's PlayerInventory (a host, not rebuilt): 36 stacks, the selected one, and the off hand. */
public class class_1661 implements class_1263, Iterable<class_1799> {
    private final class_1657 player;
    private final class_1799[] main = new class_1799[36];
    public class_1799 offHand = class_1799.EMPTY;
    private int selectedSlot;

    public class_1661(class_1657 player) {
        this.player = player;
        clear();
    }

    public class_1799 getStack(int slot) {
        return main[slot];
    }

    public void setStack(int slot, class_1799 stack) {
        main[slot] = stack;
    }

    public void clear() {
        Arrays.fill(main, class_1799.EMPTY);
        offHand = class_1799.EMPTY;
    }

    public class_1799 method_7391() {
        return main[selectedSlot];
    }

    /** Puts the stack into the first empty slot, or drops it when there is none. */
    public void method_7398(class_1799 stack) {
        for (int i = 0; i < main.length; i++) {
            if (main[i].method_7960()) {
                main[i] = stack;
                return;
            }
        }
        player.method_7329(stack, false, false);
    }

    @Override
    public Iterator<class_1799> iterator() {
        List<class_1799> stacks = new ArrayList<>(Arrays.asList(main));
        stacks.add(offHand);
        return stacks.iterator();
    }
}
