/*
 * Tests loading in whichever variant runs, depending on whether the audioplayer mod is loaded.
 * After one Game starts the mod, the tests check the registered item class and its defaults, the
 * item group position, the component ids, and which payload types and receivers exist. They also
 * check that only the mixins of the running variant were merged into their targets, and that the
 * play payload keeps its values through its codec.
 */
package net.garvovo.personalplayer;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.garvovo.personalplayer.component.ModDataComponentTypes;
import net.garvovo.personalplayer.component.PersonalPlayerContentsComponent;
import net.garvovo.personalplayer.component.PersonalPlayerUuidComponent;
import net.garvovo.personalplayer.item.model.HasDiscProperty;
import net.garvovo.personalplayer.item.model.IsPlayingProperty;
import net.garvovo.personalplayer.network.AudioPlayerStopC2SPacket;
import net.garvovo.personalplayer.network.PersonalPlayerPlayS2CPacket;
import net.garvovo.personalplayer.network.PersonalPlayerStopS2CPacket;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_10459;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_481;
import net.minecraft.class_5455;
import net.minecraft.class_5537;
import net.minecraft.class_5684;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9129;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

/**
 * Loading the mod, its client side and the mixin choice, in whichever variant runs: the
 * audioplayer stand-in on the class path or not.
 */
class LoadTest {
    /**
     * This is read once when the class loads, and every variant-dependent check branches on it.
     */
    private static final boolean AP = FabricLoader.getInstance().isModLoaded("audioplayer");

    @BeforeAll
    static void start() throws ReflectiveOperationException {
        // The Game is created only to launch the mod and set the client player; the object itself
        // is not kept.
        new Game();
    }

    @Test
    void modRegistersItemGroupEntryComponentTypesAndPayloadTypes() {
        assertEquals(AP ? "APPersonalDiscPlayerItem" : "PersonalDiscPlayerItem", Game.item().getClass().getSimpleName());
        // One per stack, and both components start as their shared DEFAULT instances, compared by
        // reference.
        assertEquals(1, Game.item().getMaxCount());
        assertSame(PersonalPlayerContentsComponent.DEFAULT, Game.discPlayer().method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS));
        assertSame(PersonalPlayerUuidComponent.DEFAULT, Game.discPlayer().method_58694(ModDataComponentTypes.PERSONAL_PLAYER_UUID));

        FabricItemGroupEntries tools = new FabricItemGroupEntries(class_7706.toolsEntries());
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).invoker().modifyEntries(tools);
        List<class_1799> stacks = tools.getDisplayStacks();
        // The disc player must sit directly before the first disc matched by field_8144 in the
        // tools entries.
        int disc13 = stacks.indexOf(stacks.stream().filter(stack -> stack.method_31574(class_1802.field_8144)).findFirst().orElseThrow());
        assertTrue(stacks.get(disc13 - 1).method_31574(Game.item()));

        // Each component type must be registered under its personalplayer id as the same instance
        // the mod holds.
        assertSame(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS, class_7923.field_49658.get(class_2960.method_60655("personalplayer", "personal_player_contents")));
        assertSame(ModDataComponentTypes.PERSONAL_PLAYER_STATUS, class_7923.field_49658.get(class_2960.method_60655("personalplayer", "personal_player_status")));
        assertSame(ModDataComponentTypes.PERSONAL_PLAYER_UUID, class_7923.field_49658.get(class_2960.method_60655("personalplayer", "personal_player_uuid")));

        assertTrue(PayloadTypeRegistry.playS2C().isRegistered(PersonalPlayerPlayS2CPacket.ID));
        assertTrue(PayloadTypeRegistry.playS2C().isRegistered(PersonalPlayerStopS2CPacket.ID));
        // The client-to-server stop payload, and a server receiver for it, exist only in the
        // audioplayer variant.
        assertEquals(AP, PayloadTypeRegistry.playC2S().isRegistered(AudioPlayerStopC2SPacket.ID));
        assertEquals(AP, PayloadTypeRegistry.playC2S().hasReceiver(AudioPlayerStopC2SPacket.ID));
    }

    @Test
    void clientRegistersModelPropertiesAndReceivers() {
        assertSame(HasDiscProperty.CODEC, class_10459.field_55372.get(class_2960.method_60655("personalplayer", "has_disc")));
        assertSame(IsPlayingProperty.CODEC, class_10459.field_55372.get(class_2960.method_60655("personalplayer", "is_playing")));
        assertTrue(PayloadTypeRegistry.playS2C().hasReceiver(PersonalPlayerPlayS2CPacket.ID));
        assertTrue(PayloadTypeRegistry.playS2C().hasReceiver(PersonalPlayerStopS2CPacket.ID));
    }

    @Test
    void onlyTheVariantsMixinsApply() {
        // Mixin names are taken from the MixinMerged annotations on the methods of the six target
        // classes, with the package prefix removed.
        Set<String> applied = Arrays.stream(new Class<?>[] {class_5537.class, class_1703.class, class_3222.class, class_481.class, class_481.class_483.class, class_5684.class})
                .flatMap(target -> Arrays.stream(target.getDeclaredMethods()))
                .map(method -> method.getAnnotation(MixinMerged.class)).filter(Objects::nonNull)
                .map(merged -> merged.mixin().substring("net.garvovo.personalplayer.mixin.".length())).collect(Collectors.toSet());
        String prefix = AP ? "AP" : "";
        // Five mixins carry the "AP" prefix in the audioplayer variant; TooltipComponentMixin
        // applies unprefixed in both variants.
        assertEquals(Set.of(prefix + "BundleItemMixin", prefix + "ScreenHandlerMixin", prefix + "ServerPlayerEntityMixin", prefix + "CreativeInventoryScreenMixin",
                prefix + "CreativeScreenHandlerMixin", "TooltipComponentMixin"), applied);
    }

    @Test
    void playPayloadKeepsSongAndIdThroughItsCodec() {
        // A random id is used, so the round trip can't pass by matching a fixed value.
        PersonalPlayerPlayS2CPacket payload = new PersonalPlayerPlayS2CPacket(class_5455.BUILTIN.method_30530(class_7924.field_52176).get(class_2960.method_60656("cat")), UUID.randomUUID());
        class_9129 buf = new class_9129(class_5455.BUILTIN);
        PersonalPlayerPlayS2CPacket.CODEC.encode(buf, payload);
        // Decoding what was encoded must give a payload equal to the original, by its equals
        // method.
        assertEquals(payload, PersonalPlayerPlayS2CPacket.CODEC.decode(buf));
    }
}
