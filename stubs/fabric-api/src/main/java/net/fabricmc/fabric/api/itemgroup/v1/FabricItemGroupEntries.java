package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

/* Stand-in for Fabric API's FabricItemGroupEntries: a group's stacks, in the order shown. */
public class FabricItemGroupEntries {
    private final List<class_1799> displayStacks;

    public FabricItemGroupEntries(List<class_1799> displayStacks) {
        this.displayStacks = displayStacks;
    }

    public List<class_1799> getDisplayStacks() {
        return displayStacks;
    }

    /** Puts the items before the first stack of target, or at the end when there is none. */
    public void addBefore(class_1792 target, class_1792... items) {
        int index = 0;
        while (index < displayStacks.size() && !displayStacks.get(index).method_31574(target)) {
            index++;
        }
        for (class_1792 item : items) {
            displayStacks.add(index++, new class_1799(item, 1));
        }
    }
}
