package net.fabricmc.loader.impl.launch;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/*
    Part of the Fabric Loader stand-in (a host, not rebuilt): a java agent that starts the real Mixin
    library, client side, with every mod's mixin configs, and hands each class it loads to Mixin's
    transformer before the class is defined.
 */
public final class MixinAgent {
    /** What the transformer threw; the JVM would otherwise load the class untransformed. */
    static final List<Throwable> FAILURES = new CopyOnWriteArrayList<>();
    private static final List<String> UNTOUCHED = List.of("java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/", "com/google/");
    /** The mods' mixin configs; Mixins.getConfigs() forgets them once Mixin has selected them. */
    static List<Config> configs = List.of();
    static volatile boolean installed;

    public static void premain(String arguments, Instrumentation instrumentation) {
        // Without this, Mixin tries its LaunchWrapper service first and the JVM aborts.
        System.setProperty("mixin.service", MixinServiceStub.class.getName());
        MixinBootstrap.init();
        for (FabricLoader.Mod mod : FabricLoader.getInstance().getMods()) {
            mod.mixins().forEach(Mixins::addConfiguration);
        }
        configs = List.copyOf(Mixins.getConfigs());
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        IMixinTransformer transformer = MixinServiceStub.start();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || name == null || UNTOUCHED.stream().anyMatch(name::startsWith)) {
                    return null;
                }
                try {
                    return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable t) {
                    FAILURES.add(t);
                    t.printStackTrace();
                    return null;
                }
            }
        });
        installed = true;
    }
}
