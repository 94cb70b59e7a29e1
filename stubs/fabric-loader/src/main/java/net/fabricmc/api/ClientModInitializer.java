package net.fabricmc.api;

/* Stand-in for Fabric Loader's client entrypoint type (a host, not rebuilt). */
public interface ClientModInitializer {
    void onInitializeClient();
}
