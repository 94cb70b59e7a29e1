package net.fabricmc.loader.impl.launch;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.mixin.transformer.Config;

/*
    Part of the Fabric Loader stand-in (a host, not rebuilt): starts the mods as the game does, in a
    JVM that runs MixinAgent.
 */
public final class StubLauncher {
    private static boolean launched;

    /**
     * Loads every mixin target, so that a mixin that can't apply fails here and not later, then runs
     * the main entrypoints and the client entrypoints, once.
     */
    public static synchronized void launch() throws ReflectiveOperationException {
        if (launched) {
            return;
        }
        if (!MixinAgent.installed) {
            throw new IllegalStateException("Start the JVM with -javaagent:<the Fabric Loader stand-in's jar>");
        }
        for (Config config : MixinAgent.configs) {
            for (String target : config.getConfig().getTargets()) {
                Class.forName(target, false, ClassLoader.getSystemClassLoader());
            }
        }
        if (!MixinAgent.FAILURES.isEmpty()) {
            throw new IllegalStateException("A mixin failed to apply", MixinAgent.FAILURES.getFirst());
        }
        for (FabricLoader.Mod mod : FabricLoader.getInstance().getMods()) {
            for (String entrypoint : mod.main()) {
                ((ModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitialize();
            }
        }
        for (FabricLoader.Mod mod : FabricLoader.getInstance().getMods()) {
            for (String entrypoint : mod.client()) {
                ((ClientModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitializeClient();
            }
        }
        launched = true;
    }
}
