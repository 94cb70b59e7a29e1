package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.math.Fraction;

/*
    Stand-in for Minecraft's BundleContentsComponent (a host, not rebuilt): the stacks in a bundle,
    which fill it by count over their stack size; one unstackable item fills it.
 */
public record class_9276(List<class_1799> stacks) {
    public static final class_9276 EMPTY = new class_9276(List.of());

    /* The bundle contents' builder. */
    public static final class class_9277 {
        private final List<class_1799> stacks;

        public class_9277(class_9276 contents) {
            this.stacks = new ArrayList<>(contents.stacks());
        }

        private static Fraction weight(class_1799 stack) {
            return Fraction.getFraction(1, stack.getItem().getMaxCount());
        }

        /** Adds as much of the stack as fits, taking it from the stack; returns how much. */
        public int method_57432(class_1799 stack) {
            if (stack.method_7960()) {
                return 0;
            }
            Fraction free = Fraction.ONE;
            for (class_1799 held : stacks) {
                free = free.subtract(weight(held).multiplyBy(Fraction.getFraction(held.method_7947(), 1)));
            }
            int added = Math.min(stack.method_7947(), free.divideBy(weight(stack)).intValue());
            if (added > 0) {
                stacks.add(0, stack.method_46651(added));
                stack.method_7934(added);
            }
            return added;
        }

        public int method_57431(class_1735 slot, class_1657 player) {
            return method_57432(slot.method_7677());
        }

        /** Selects the stack shown in the bundle's tooltip; nothing here draws it. */
        public void method_64662(int index) {
        }

        public class_9277 method_57430() {
            stacks.clear();
            return this;
        }

        public class_9276 method_57435() {
            return new class_9276(List.copyOf(stacks));
        }
    }
}
