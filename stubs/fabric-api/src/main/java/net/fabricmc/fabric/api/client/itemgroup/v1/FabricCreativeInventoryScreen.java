package net.fabricmc.fabric.api.client.itemgroup.v1;

/* Stand-in for Fabric API's FabricCreativeInventoryScreen: the mod calls none of its members. */
public interface FabricCreativeInventoryScreen {
}
