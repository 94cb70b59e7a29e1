/*
 * Tests the audioplayer variant, in which discs with attached custom audio play through voice chat
 * on the server instead of as a client sound. Each test uses a fresh Game, whose server player
 * joins voice chat before the test. Tests write WAV files into a temporary directory that the
 * audio loader is pointed at through a system property. They check playing and stopping, the
 * messages sent when audio can't play, the title in the tooltip, and the ways an item can leave
 * the player, each of which stops the audio.
 */
package net.garvovo.personalplayer;

import static org.junit.jupiter.api.Assertions.*;

import de.maxhenkel.audioplayer.audioloader.AudioData;
import de.maxhenkel.audioplayer.voicechat.VoicechatAudioPlayerPlugin;
import de.maxhenkel.voicechat.api.audiochannel.AudioPlayer;

import java.io.ByteArrayInputStream;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import net.garvovo.personalplayer.network.AudioPlayerStopC2SPacket;
import net.garvovo.personalplayer.util.ObjectManager;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1101;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3917;
import net.minecraft.class_481;
import net.minecraft.class_5536;
import net.minecraft.class_5684;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The audioplayer variant, with its stand-in loaded: custom audio on discs plays through the voice
 * chat stand-in, the stop request, the custom title in the tooltip and the AP mixins.
 */
class APTest {
    /**
     * JUnit creates a new instance for each test method by default, so every test gets new players
     * and a new server world.
     */
    private final Game game = new Game();
    @TempDir
    Path audioDirectory;

    /**
     * The constructor only declares the exception that the Game constructor can throw.
     */
    APTest() throws ReflectiveOperationException {
    }

    @BeforeEach
    void joinVoiceChat() {
        // This points the audio loader at this test's directory, where customDisc writes its
        // files.
        System.setProperty("audioplayer.sound_directory", audioDirectory.toString());
        // Connecting the player here is what lets audio play; the stranger in
        // customAudioThatCantPlayTellsThePlayerWhy is never connected and gets a message instead.
        VoicechatAudioPlayerPlugin.voicechatServerApi.connect(game.playerId, game.serverWorld);
    }

    @AfterEach
    void resetLimit() {
        // The limit is cleared after every test, because one test sets it and a leftover "1" would
        // block the 1.5 s discs of later tests.
        System.clearProperty("audioplayer.max_music_disc_duration");
    }

    /** A disc carrying custom audio of that many seconds, written as a WAV file, titled title. */
    private class_1799 customDisc(float seconds, String title) throws Exception {
        UUID soundId = UUID.randomUUID();
        // The frame count is truncated before doubling, so the byte count is always even: 1.5 s
        // gives 72000 frames and 144000 bytes. The samples stay zero, because the tests check only
        // the length.
        byte[] samples = new byte[(int) (seconds * 48000) * 2];
        AudioFormat format = new AudioFormat(48000F, 16, 1, true, false);
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(samples), format, samples.length / 2), AudioFileFormat.Type.WAVE, audioDirectory.resolve(soundId + ".wav").toFile());
        class_1799 disc = Game.disc();
        AudioData.apply(disc, soundId, title);
        return disc;
    }

    private static AudioPlayer audioPlayer(class_1799 discPlayer) {
        // The lookup key is the uuid held in the disc player's contents component.
        return (AudioPlayer) ObjectManager.getAudioPlayer(Game.id(discPlayer));
    }

    @Test
    void customAudioPlaysThroughVoiceChatAndSneakUseStopsIt() throws Exception {
        class_1799 discPlayer = game.playing(customDisc(1.5F, "Tone"));
        AudioPlayer audioPlayer = audioPlayer(discPlayer);
        assertTrue(audioPlayer.isPlaying());
        // 1.5 s × 48000 Hz = 72000 samples, which shows the file was read at its own rate.
        assertEquals(72000, audioPlayer.getSamples().length);
        assertEquals(Game.id(discPlayer), audioPlayer.getChannel().getId());
        // Custom audio plays only through voice chat, so the client has no sound for this disc
        // player.
        assertNull(Game.sound(discPlayer));

        // After the audio is stopped by hand, a plain use restarts the same audio player instance
        // rather than creating a new one.
        audioPlayer.stopPlaying();
        game.use(discPlayer, false);
        assertSame(audioPlayer, audioPlayer(discPlayer));
        assertTrue(audioPlayer.isPlaying());

        game.use(discPlayer, true);
        // A sneaking use both stops the audio and removes it from ObjectManager. Repeating the
        // sneaking use with nothing playing leaves the lookup null and does not throw.
        assertFalse(audioPlayer.isPlaying());
        assertNull(audioPlayer(discPlayer));
        game.use(discPlayer, true);
        assertNull(audioPlayer(discPlayer));
    }

    @Test
    void customAudioThatCantPlayTellsThePlayerWhy() throws Exception {
        // A 1-second limit refuses the 1.5 s disc, and -1 lets it play. The messages below check
        // what each refusal told the player.
        System.setProperty("audioplayer.max_music_disc_duration", "1");
        assertNull(audioPlayer(game.playing(customDisc(1.5F, "Tone"))));
        System.setProperty("audioplayer.max_music_disc_duration", "-1");
        assertTrue(audioPlayer(game.playing(customDisc(1.5F, "Tone"))).isPlaying());

        class_1799 missing = Game.disc();
        // This disc names a sound id for which no file exists, which gives the "Failed to play
        // audio" message.
        AudioData.apply(missing, UUID.randomUUID(), "Gone");
        assertNull(audioPlayer(game.playing(missing)));

        Game stranger = new Game();
        class_1799 discPlayer = Game.discPlayer();
        // The stranger's own Game never joined voice chat, so its use creates no audio player and
        // only sends a message.
        Game.insert(discPlayer, customDisc(0.5F, "Tone"), stranger.server);
        stranger.use(discPlayer, false);
        assertNull(audioPlayer(discPlayer));

        // Message 0 comes from the too-long disc and message 1 from the missing file, in the order
        // the tests ran them.
        assertEquals("Audio is too long to play", game.server.messages.get(0));
        assertTrue(game.server.messages.get(1).startsWith("Failed to play audio: "), game.server.messages.get(1));
        assertEquals(List.of("You need to enable voice chat to hear custom audio"), stranger.server.messages);
    }

    @Test
    void discWithoutCustomAudioPlaysOnTheClient() {
        // In this variant a disc without custom audio still plays as a client sound.
        assertFalse(Game.sound(game.playing(Game.disc())).isDone());
    }

    @Test
    void takingTheDiscOutOnTheClientStopsTheAudioOnTheServer() throws Exception {
        class_1799 discPlayer = game.playing(customDisc(0.5F, "Tone"));
        AudioPlayer audioPlayer = audioPlayer(discPlayer);
        UUID id = Game.id(discPlayer);
        // The client-side secondary click with an empty slot takes the disc out. This stops the
        // server's audio and removes its entry. Sending the stop packet again for the removed id
        // must not throw.
        assertTrue(Game.item().method_31565(discPlayer, new class_1735(), class_5536.field_27014, game.client));
        assertFalse(audioPlayer.isPlaying());
        assertNull(ObjectManager.getAudioPlayer(id));
        assertDoesNotThrow(() -> ClientPlayNetworking.send(new AudioPlayerStopC2SPacket(id)));
    }

    @Test
    void tooltipTitleIsTheFirstLoreLine() throws Exception {
        // The title is the first lore line. An empty or null title, or lore with no lines, falls
        // back to "Custom disc"; with two lines only the first is used.
        assertEquals("Tone", title(customDisc(0.5F, "Tone")));
        assertEquals("Custom disc", title(customDisc(0.5F, "")));
        assertEquals("Custom disc", title(customDisc(0.5F, null)));
        class_1799 noLines = customDisc(0.5F, null);
        noLines.method_57379(class_9334.field_49632, new class_9290(List.of()));
        assertEquals("Custom disc", title(noLines));
        class_1799 twoLines = customDisc(0.5F, null);
        twoLines.method_57379(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("First"), class_2561.method_43470("Second"))));
        assertEquals("First", title(twoLines));
    }

    /** The first text the disc player's tooltip draws below the bar. */
    private String title(class_1799 disc) {
        class_1799 discPlayer = Game.discPlayer();
        Game.insert(discPlayer, disc, game.server);
        class_5684 tooltip = class_5684.method_32663(Game.item().method_32346(discPlayer).orElseThrow());
        class_332 context = new class_332();
        class_327 textRenderer = new class_327();
        tooltip.method_32666(textRenderer, 0, 0, 120, tooltip.method_32661(textRenderer), context);
        // The bar's border marks where the title area starts.
        class_332.Drawn bar = context.drawn.stream().filter(drawn -> drawn.what().endsWith("_progressbar_border")).findFirst().orElseThrow();
        // The title is the first drawn item whose top is at or below the bottom of the bar.
        return context.drawn.stream().filter(drawn -> drawn.y() >= bar.y() + bar.height()).findFirst().orElseThrow().what();
    }

    @Test
    void bundleContainerDropAndCreativeDeleteStopTheCustomAudio() throws Exception {
        class_1799 inBundle = game.playing(customDisc(0.5F, "Tone"));
        AudioPlayer bundled = audioPlayer(inBundle);
        class_1101 clientSound = Game.sound(game.playing(Game.disc()));
        class_1735 slot = new class_1735();
        // The server run clicks with a copy in the slot, so the original stack is still there for
        // the client run.
        slot.method_53512(inBundle.method_7972());
        // The server's run of the click sends no client packet; the client's run asks to stop.
        class_1802.BUNDLE.method_31565(new class_1799(class_1802.BUNDLE, 1), slot, class_5536.field_27013, game.server);
        assertTrue(bundled.isPlaying());
        slot.method_53512(inBundle);
        class_1802.BUNDLE.method_31565(new class_1799(class_1802.BUNDLE, 1), slot, class_5536.field_27013, game.client);
        assertFalse(bundled.isPlaying());

        class_1799 inChest = game.playing(customDisc(0.5F, "Tone"));
        AudioPlayer chested = audioPlayer(inChest);
        // The handler gets 90 slots so that slot 53 exists. The disc player is set with
        // method_34254, then slot 53 is clicked from the client.
        class_1703 chest = new class_1703(class_3917.field_17327, 1).addSlots(90);
        chest.method_34254(inChest);
        chest.method_30010(53, 0, class_1713.field_7790, game.client);
        assertFalse(chested.isPlaying());

        AudioPlayer dropped = audioPlayer(game.playing(customDisc(0.5F, "Tone")));
        // use left the disc player in slot 0 of the server player, and method_37413(true) on that
        // player stops its audio.
        game.server.method_37413(true);
        assertFalse(dropped.isPlaying());

        class_1799 deleted = game.playing(customDisc(0.5F, "Tone"));
        AudioPlayer deletedPlayer = audioPlayer(deleted);
        game.client.method_31548().setStack(3, deleted);
        class_481 screen = new class_481(game.client);
        class_310.method_1551().field_1755 = screen;
        // A click on the creative screen's delete slot with the disc player in client slot 3 stops
        // its custom audio. The plain disc's client sound from the start of the test keeps
        // playing.
        screen.method_2383(screen.getDeleteSlot(), 0, 0, class_1713.field_7794);
        assertFalse(deletedPlayer.isPlaying());
        assertFalse(clientSound.isDone());
    }
}
