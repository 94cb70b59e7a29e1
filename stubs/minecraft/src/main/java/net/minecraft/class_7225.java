package net.minecraft;

/* Stand-in for Minecraft's RegistryWrapper (a host, not rebuilt); class_7874 is its WrapperLookup. */
public interface class_7225 {
    interface class_7874 {
        <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key);
    }
}
