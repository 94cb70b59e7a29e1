package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/* Stand-in for Minecraft's PlayerEntity (a host, not rebuilt): inventory, open screen handler, game mode and messages. */
public class class_1657 extends class_1309 {
    public final List<String> messages = new ArrayList<>();
    public class_1703 field_7512 = new class_1723();
    private final class_1661 inventory = new class_1661(this);
    private boolean creative;

    public class_1657(class_1937 world, UUID uuid) {
        super(world, uuid);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1799 method_6047() {
        return inventory.method_7391();
    }

    public class_1799 method_6079() {
        return inventory.offHand;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message.getString());
    }

    public boolean method_68878() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    /**
     * Ignores both flags and gives the entity no position or velocity; Minecraft's player drop
     * sets these from the player.
     */
    public class_1542 method_7329(class_1799 stack, boolean dropAtSelf, boolean retainOwnership) {
        return stack.method_7960() ? null : new class_1542(method_73183(), stack);
    }
}
