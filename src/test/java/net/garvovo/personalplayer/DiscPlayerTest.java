/*
 * Tests the plain variant's disc player item by calling its code the way the game does. Inserting
 * and taking out use clicks on the server or the client, using goes through the server player's
 * main hand, and tooltip drawing goes through a measuring text renderer and draw context. Each
 * test gets its own Game, so each starts with new server and client players. The assertions check
 * the stack contents component, the sounds the server played, the sound the client tracks for the
 * disc player's id, and the drawn texts.
 */
package net.garvovo.personalplayer;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.UUID;

import net.garvovo.personalplayer.component.ModDataComponentTypes;
import net.garvovo.personalplayer.component.PersonalPlayerContentsComponent;
import net.minecraft.class_10459;
import net.minecraft.class_1101;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_5536;
import net.minecraft.class_5684;
import net.minecraft.class_9334;
import net.minecraft.class_9792;

import org.junit.jupiter.api.Test;

/**
 * Plain variant: the disc player's own item code, from where the game calls it.
 */
class DiscPlayerTest {
    /**
     * JUnit's per-method instances give each test new players, so played sounds and messages start
     * empty.
     */
    private final Game game = new Game();

    DiscPlayerTest() throws ReflectiveOperationException {
    }

    @Test
    void insertTakesOneDiscFromTheSourceOnTheServerOnly() {
        class_1799 discPlayer = Game.discPlayer();
        class_1735 slot = new class_1735();
        slot.method_53512(Game.disc());
        // A click with the disc in the slot, run on the server, moves the disc into the contents
        // component, empties the slot and plays the insert sound.
        assertTrue(Game.item().method_31565(discPlayer, slot, class_5536.field_27013, game.server));
        assertTrue(slot.method_7677().method_7960());
        assertTrue(discPlayer.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS).getItemStack().method_31574(class_1802.field_8144));
        assertEquals(class_3417.field_34376, game.server.playedSounds.getLast());

        class_1799 clientDisc = Game.disc();
        // The same insert run on the client still reports success but leaves the source stack at
        // count 1, so only the server takes the disc.
        assertTrue(Game.insert(Game.discPlayer(), clientDisc, game.client));
        assertEquals(1, clientDisc.method_7947());
    }

    @Test
    void insertRefusesASecondDiscAndAnyOtherItem() {
        class_1799 discPlayer = Game.discPlayer();
        // An item that is not a disc is refused silently, and the contents remain the same DEFAULT
        // instance.
        assertFalse(Game.insert(discPlayer, new class_1799(class_1802.field_8407, 1), game.server));
        assertTrue(game.server.playedSounds.isEmpty());
        assertSame(PersonalPlayerContentsComponent.DEFAULT, discPlayer.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS));

        Game.insert(discPlayer, Game.disc(), game.server);
        class_1799 second = new class_1799(class_1802.MUSIC_DISC_CAT, 1);
        // A second disc is refused with a different sound from the insert sound, and its stack
        // keeps its one item.
        assertFalse(Game.insert(discPlayer, second, game.server));
        assertEquals(class_3417.field_52372, game.server.playedSounds.getLast());
        assertEquals(1, second.method_7947());
    }

    @Test
    void takeOutHandsTheDiscOverKeepsTheIdAndStopsTheClientSound() {
        class_1799 discPlayer = game.playing(Game.disc());
        class_1101 sound = Game.sound(discPlayer);
        UUID id = Game.id(discPlayer);
        // The copy plays the role of the client's stack, while discPlayer stays the server's
        // stack.
        class_1799 clientCopy = discPlayer.method_7972();
        class_1799[] cursor = {class_1799.EMPTY};
        assertTrue(Game.item().method_31566(clientCopy, class_1799.EMPTY, new class_1735(), class_5536.field_27014, game.client, stack -> {
            cursor[0] = stack;
            return true;
        }));
        // The client-side take-out puts the disc on the cursor, resets the copy's contents to
        // DEFAULT and stops the client sound.
        assertTrue(cursor[0].method_31574(class_1802.field_8144));
        assertSame(PersonalPlayerContentsComponent.DEFAULT, clientCopy.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS));
        assertTrue(sound.isDone());

        class_1735 emptySlot = new class_1735();
        // The server take-out into an empty slot puts the disc in that slot. Inserting again
        // afterwards keeps the disc player's id.
        assertTrue(Game.item().method_31565(discPlayer, emptySlot, class_5536.field_27014, game.server));
        assertTrue(emptySlot.method_7677().method_31574(class_1802.field_8144));
        Game.insert(discPlayer, new class_1799(class_1802.MUSIC_DISC_CAT, 1), game.server);
        assertEquals(id, Game.id(discPlayer));

        class_1735 refusingSlot = new class_1735() {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }
        };
        assertTrue(Game.item().method_31565(discPlayer, refusingSlot, class_5536.field_27014, game.server));
        assertTrue(refusingSlot.method_7677().method_7960());
        // The disc lands in inventory slot 1, since slot 0 holds the disc player put there by use.
        assertTrue(game.server.method_31548().getStack(1).method_31574(class_1802.MUSIC_DISC_CAT));
        // With the disc gone, a take-out has nothing to move and returns false.
        assertFalse(Game.item().method_31565(discPlayer, new class_1735(), class_5536.field_27014, game.server));
    }

    @Test
    void usePlaysTheSongFollowingThePlayerAndSneakUseStopsIt() {
        class_1799 discPlayer = game.playing(Game.disc());
        class_1101 sound = Game.sound(discPlayer);
        assertEquals(class_3417.MUSIC_DISC_13, sound.getSound());
        assertTrue(class_310.method_1551().method_1483().getPlaying().contains(sound));
        game.client.setPos(3, 70, -5);
        // After the client player moves and the sound manager ticks, the sound sits at the new
        // position, so it follows the player.
        class_310.method_1551().method_1483().tick();
        assertArrayEquals(new double[] {3, 70, -5}, sound.getPosition());

        game.use(discPlayer, true);
        assertTrue(sound.isDone());
        assertNull(Game.sound(discPlayer));

        class_1799 unknownSong = Game.disc();
        // A song id with no registered song gives no client sound.
        unknownSong.method_57379(class_9334.field_52175, class_9792.of("missing"));
        assertNull(Game.sound(game.playing(unknownSong)));
    }

    @Test
    void tooltipShowsTheStateAndTheTitleWithinItsSize() {
        List<String> empty = draw(Game.discPlayer());
        // The first and last texts and the fill third from the end show the state: 0 fill when
        // empty, 106 when a disc is inside.
        assertEquals(List.of("No disc inside.", "Empty", "fill 0"), List.of(empty.getFirst(), empty.getLast(), empty.get(empty.size() - 3)));

        class_1799 discPlayer = Game.discPlayer();
        Game.insert(discPlayer, Game.disc(), game.server);
        List<String> loaded = draw(discPlayer);
        assertEquals(List.of("Use to play the", "Full", "fill 106"), List.of(loaded.getFirst(), loaded.getLast(), loaded.get(loaded.size() - 3)));
        assertTrue(loaded.contains("C418 - 13"));
    }

    /**
     * Draws the stack's tooltip at 0, 0 in a box 120 wide and as high as the tooltip says, which
     * must hold all it draws with less than a line to spare; gives the texts drawn, and the bar's
     * fill as "fill" and its width.
     */
    private static List<String> draw(class_1799 discPlayer) {
        class_5684 tooltip = class_5684.method_32663(Game.item().method_32346(discPlayer).orElseThrow());
        class_327 textRenderer = new class_327();
        class_332 context = new class_332();
        int height = tooltip.method_32661(textRenderer);
        tooltip.method_32666(textRenderer, 0, 0, 120, height, context);
        // The tooltip reports 108 as its width, whatever it holds.
        assertEquals(108, tooltip.method_32664(textRenderer));
        int bottom = context.drawn.stream().mapToInt(drawn -> drawn.y() + drawn.height()).max().orElseThrow();
        // The lowest drawn edge must lie within one line height under the reported height. This
        // catches a height that is too small and one that is a line too large.
        assertTrue(bottom <= height && bottom > height - textRenderer.field_2000, bottom + " drawn in " + height);
        // Everything drawn must stay within the 120-wide box.
        assertTrue(context.drawn.stream().allMatch(drawn -> drawn.x() >= 0 && drawn.x() + drawn.width() <= 120));
        // The bar fill is reported as "fill" plus its width, so a test can read the fill level
        // directly.
        return context.drawn.stream().map(drawn -> drawn.what().endsWith("_progressbar_full") ? "fill " + drawn.width() : drawn.what()).toList();
    }

    @Test
    void itemModelWithADiscIsPickedOnlyWhenADiscIsInside() {
        class_1799 discPlayer = Game.discPlayer();
        // The item model switches to the with-disc model only after a disc is inserted.
        assertEquals("personalplayer:item/personal_disc_player", class_10459.modelFor(Game.ITEM_ID, discPlayer));
        Game.insert(discPlayer, Game.disc(), game.server);
        assertEquals("personalplayer:item/personal_disc_player_with_disc", class_10459.modelFor(Game.ITEM_ID, discPlayer));
    }
}
