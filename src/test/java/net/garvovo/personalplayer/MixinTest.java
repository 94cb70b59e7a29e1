/*
 * Checks that the mod's mixins stop a disc player's sound when the game moves the stack into a
 * bundle, into some container slots, out through the server's drop calls, or through the creative
 * screen's delete slot and cursor. Each case starts a disc player with game.playing and keeps the
 * class_1101 that Game.sound gives for it before the move. It then makes one game call and asserts
 * on isDone(). Paired negative cases check that the sound keeps going after other moves, so the
 * mixins must not stop it on every call.
 */
package net.garvovo.personalplayer;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.class_1101;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1722;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3917;
import net.minecraft.class_481;
import net.minecraft.class_5536;
import net.minecraft.class_9276;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

/**
 * Plain variant: the mixins, applied by the loader stand-in, stop a disc player's sound
 * where the game moves it.
 */
class MixinTest {
    /**
     * JUnit makes a new instance per test method by default, so each test gets a fresh Game and
     * its client's playedSounds start over.
     */
    private final Game game = new Game();

    /**
     * Needed because the field initializer may throw this checked exception, and Java then
     * requires every constructor to declare it.
     */
    MixinTest() throws ReflectiveOperationException {
    }

    @Test
    void bundleTakesTheDiscPlayerAloneAndStopsItsSound() {
        class_1799 discPlayer = game.playing(Game.disc());
        class_1101 sound = Game.sound(discPlayer);
        class_1799 bundle = new class_1799(class_1802.BUNDLE, 1);
        class_1735 slot = new class_1735();
        slot.method_53512(discPlayer);
        assertTrue(class_1802.BUNDLE.method_31565(bundle, slot, class_5536.field_27013, game.client));
        List<class_1799> contents = bundle.method_58694(class_9334.field_49650).stacks();
        assertEquals(1, contents.size());
        assertEquals(Game.id(discPlayer), Game.id(contents.getFirst()));
        assertTrue(sound.isDone());
        assertEquals(class_3417.field_34376, game.client.playedSounds.getLast());

        // The second case uses a bundle that already holds a stick. Here method_31566 still
        // returns true, but the last sound is field_52372, and the disc player keeps its count of
        // 1 and its sound, so this call alone does not stop playback.
        class_1799 full = new class_1799(class_1802.BUNDLE, 1);
        full.method_57379(class_9334.field_49650, new class_9276(List.of(new class_1799(class_1802.STICK, 1))));
        class_1799 other = game.playing(Game.disc());
        assertTrue(class_1802.BUNDLE.method_31566(full, other, new class_1735(), class_5536.field_27013, game.client, stack -> true));
        assertEquals(class_3417.field_52372, game.client.playedSounds.getLast());
        assertEquals(1, other.method_7947());
        assertFalse(Game.sound(other).isDone());
    }

    @Test
    void containerSlotsStopTheSoundUpToTheirLastIndex() {
        class_1703 chest = new class_1703(class_3917.field_17326, 1).addSlots(63);
        // Index 26 stops the sound and 27 does not, which pins the boundary in this 63-slot
        // handler at the first 27 slots.
        assertEquals(List.of(true, false), List.of(clickWithPlaying(chest, 26), clickWithPlaying(chest, 27)));
        assertFalse(clickWithPlaying(new class_1723().addSlots(46), 2));

        class_1799 discPlayer = game.playing(Game.disc());
        class_1101 sound = Game.sound(discPlayer);
        // method_7616 into range 0 to 5 of a class_1722 stops the sound; the same call into 9 to
        // 45 of a class_1723 must not.
        assertTrue(new class_1722().addSlots(41).method_7616(discPlayer, 0, 5, false));
        assertTrue(sound.isDone());
        class_1799 other = game.playing(Game.disc());
        new class_1723().addSlots(46).method_7616(other, 9, 45, false);
        assertFalse(Game.sound(other).isDone());
    }

    /** Clicks a playing disc player from the cursor into the slot; tells whether its sound stopped. */
    private boolean clickWithPlaying(class_1703 handler, int slot) {
        class_1799 discPlayer = game.playing(Game.disc());
        class_1101 sound = Game.sound(discPlayer);
        handler.method_34254(discPlayer);
        handler.method_30010(slot, 0, class_1713.field_7790, game.client);
        return sound.isDone();
    }

    @Test
    void droppingSendsStopToThePlayer() {
        class_1799 discPlayer = game.playing(Game.disc());
        class_1101 sound = Game.sound(discPlayer);
        game.server.method_37413(true);
        assertTrue(sound.isDone());

        // A second, fresh disc player, so this check does not depend on the stop above.
        class_1101 other = Game.sound(game.playing(Game.disc()));
        game.server.method_7329(game.server.method_6047(), false, true);
        assertTrue(other.isDone());
    }

    @Test
    void creativeDeleteSlotAndEmptiedCursorStopTheSound() {
        class_481 screen = new class_481(game.client);
        class_310.method_1551().field_1755 = screen;
        game.client.setCreative(true);
        // held stores method_7972 of each disc player in slots 0 and 5 but returns the original,
        // whose sound is checked; one field_7794 click on the delete slot must stop both.
        class_1101 first = Game.sound(held(game.playing(Game.disc()), 0));
        class_1101 second = Game.sound(held(game.playing(Game.disc()), 5));
        screen.method_2383(screen.getDeleteSlot(), 0, 0, class_1713.field_7794);
        assertTrue(first.isDone() && second.isDone());

        class_1101 dropped = Game.sound(onCursor(screen, game.playing(Game.disc())));
        // Clicking a null slot with index -999 leaves the sound on; clicking a new class_1735 with
        // index 3 stops it.
        screen.method_2383(null, -999, 0, class_1713.field_7790);
        assertFalse(dropped.isDone());
        class_1101 putDown = Game.sound(onCursor(screen, game.playing(Game.disc())));
        screen.method_2383(new class_1735(), 3, 0, class_1713.field_7790);
        assertTrue(putDown.isDone());
    }

    private class_1799 held(class_1799 discPlayer, int slot) {
        game.client.method_31548().setStack(slot, discPlayer.method_7972());
        return discPlayer;
    }

    private static class_1799 onCursor(class_481 screen, class_1799 discPlayer) {
        screen.getHandler().method_34254(discPlayer);
        return discPlayer;
    }
}
