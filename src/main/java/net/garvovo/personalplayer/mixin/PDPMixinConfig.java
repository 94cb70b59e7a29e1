/*
 * Mixin config plugin whose one real decision is shouldApplyMixin: it looks up each mixin class
 * name in CONDITIONS and runs the supplier found there. The five AP-prefixed names and the five
 * plain names use negated forms of the same isModLoaded check, so for each pair exactly one side
 * applies. The remaining hooks do nothing or return null.
 */
package net.garvovo.personalplayer.mixin;

import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.fabricmc.loader.api.FabricLoader;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

public class PDPMixinConfig implements IMixinConfigPlugin {
    /**
     * Fallback for class names absent from CONDITIONS, so any unlisted mixin is always applied.
     */
    private static final Supplier<Boolean> TRUE = () -> true;

    // AP* mixins apply only with the audioplayer mod, their plain counterparts only without it
    private static final Map<String, Supplier<Boolean>> CONDITIONS = ImmutableMap.of(
            "net.garvovo.personalplayer.mixin.APBundleItemMixin", () -> FabricLoader.getInstance().isModLoaded("audioplayer"),
            "net.garvovo.personalplayer.mixin.APCreativeInventoryScreenMixin", () -> FabricLoader.getInstance().isModLoaded("audioplayer"),
            "net.garvovo.personalplayer.mixin.APCreativeScreenHandlerMixin", () -> FabricLoader.getInstance().isModLoaded("audioplayer"),
            "net.garvovo.personalplayer.mixin.APScreenHandlerMixin", () -> FabricLoader.getInstance().isModLoaded("audioplayer"),
            "net.garvovo.personalplayer.mixin.APServerPlayerEntityMixin", () -> FabricLoader.getInstance().isModLoaded("audioplayer"),
            "net.garvovo.personalplayer.mixin.BundleItemMixin", () -> !FabricLoader.getInstance().isModLoaded("audioplayer"),
            "net.garvovo.personalplayer.mixin.CreativeInventoryScreenMixin", () -> !FabricLoader.getInstance().isModLoaded("audioplayer"),
            "net.garvovo.personalplayer.mixin.CreativeScreenHandlerMixin", () -> !FabricLoader.getInstance().isModLoaded("audioplayer"),
            "net.garvovo.personalplayer.mixin.ScreenHandlerMixin", () -> !FabricLoader.getInstance().isModLoaded("audioplayer"),
            "net.garvovo.personalplayer.mixin.ServerPlayerEntityMixin", () -> !FabricLoader.getInstance().isModLoaded("audioplayer")
    );

    /**
     * Nothing to prepare, since CONDITIONS is already built in the static initializer.
     */
    @Override
    public void onLoad(String mixinPackage) {

    }

    @Override
    public String getRefMapperConfig() {
        // Null means this plugin sets no refmap of its own.
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // The supplier runs at each call. Example: with audioplayer loaded, APBundleItemMixin
        // yields true and BundleItemMixin yields false, while a name missing from the map yields
        // true through TRUE.
        return CONDITIONS.getOrDefault(mixinClassName, TRUE).get();
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {

    }

    @Override
    public List<String> getMixins() {
        // Null means the plugin adds no mixin classes beyond those listed in the config.
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {

    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {

    }
}
