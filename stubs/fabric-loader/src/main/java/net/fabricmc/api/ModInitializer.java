package net.fabricmc.api;

/* Stand-in for Fabric Loader's main entrypoint type (a host, not rebuilt). */
public interface ModInitializer {
    void onInitialize();
}
