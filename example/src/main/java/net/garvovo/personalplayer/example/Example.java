/*
 * Runs a scripted session against the mod and prints what each step does. It launches the mod and
 * sets the client player, then looks up the registered disc player item. It then drives insert,
 * use, takeOut, printSounds and printTooltip in a fixed order. One stack is the server's disc
 * player throughout, while insert hands back a fresh copy for the client each time, so each side
 * changes on its own. In the audioplayer variant it also writes a WAV tone, attaches it to a disc,
 * joins the player to voice chat and reads back the audio player.
 */
package net.garvovo.personalplayer.example;

import de.maxhenkel.audioplayer.audioloader.AudioData;
import de.maxhenkel.audioplayer.voicechat.VoicechatAudioPlayerPlugin;
import de.maxhenkel.voicechat.api.audiochannel.AudioPlayer;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import net.garvovo.personalplayer.component.ModDataComponentTypes;
import net.garvovo.personalplayer.util.ObjectManager;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.StubLauncher;
import net.minecraft.class_1101;
import net.minecraft.class_1268;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5536;
import net.minecraft.class_5684;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;

/**
 * The host's part of a short session, as the game would play it: the loader stand-in starts the
 * mod, then a player inserts music discs into the disc player, plays and stops them, reads the
 * tooltip and takes the discs out. With audioplayer loaded, a disc with custom audio plays too.
 */
public final class Example {
    /**
     * One id is shared by the server and client player objects, so both sides refer to the same
     * player.
     */
    private static final UUID PLAYER_ID = UUID.randomUUID();
    private static final class_3222 SERVER_PLAYER = new class_3222(new class_3218(), PLAYER_ID);
    private static final class_746 CLIENT_PLAYER = new class_746(new class_638(), PLAYER_ID);

    public static void main(String[] args) throws Exception {
        // Launching comes first because the item lookup two lines down relies on the mod having
        // registered its item.
        StubLauncher.launch();
        // The client player is set before any step, since the sound and tooltip steps run on the
        // client side.
        class_310.method_1551().field_1724 = CLIENT_PLAYER;
        class_1792 item = class_7923.field_41178.get(class_2960.method_60655("personalplayer", "personal_disc_player"));
        System.out.println("Mods: " + FabricLoader.getInstance().getMods().stream().map(FabricLoader.Mod::id).toList()
                + "; personalplayer:personal_disc_player is a " + item.getClass().getSimpleName());

        class_1799 discPlayer = new class_1799(item, 1);
        // use() reads the stack back from the server player's hand, so it has to sit in slot 0
        // before the first use call.
        SERVER_PLAYER.method_31548().setStack(0, discPlayer);
        // The returned client copy is taken after the insert, so it already holds the disc.
        class_1799 clientDiscPlayer = insert(discPlayer, new class_1799(class_1802.field_8144, 1));
        use(false);
        // Moving the client player and ticking the sound manager lets printSounds show the song at
        // the new position.
        CLIENT_PLAYER.setPos(4, 64, -2);
        class_310.method_1551().method_1483().tick();
        System.out.println("The player walks to 4, 64, -2");
        printSounds();
        printTooltip(clientDiscPlayer);
        // A sneaking use stops the song, and the plain use after it starts it again, so takeOut
        // has a playing sound to stop.
        use(true);
        use(false);
        takeOut(discPlayer, clientDiscPlayer);

        // The same disc player stack is reused; its id survives the take out, so the second disc
        // plays under the same id.
        clientDiscPlayer = insert(discPlayer, new class_1799(class_1802.MUSIC_DISC_CAT, 1));
        use(false);
        takeOut(discPlayer, clientDiscPlayer);

        if (FabricLoader.getInstance().isModLoaded("audioplayer")) {
            class_1799 customDisc = new class_1799(class_1802.MUSIC_DISC_CAT, 1);
            // writeTone both sets the sound directory property and writes the file, and the id it
            // returns is what AudioData.apply attaches with the title.
            AudioData.apply(customDisc, writeTone(), "Example tone");
            // The player must be connected before use; otherwise the player only gets a message
            // and no audio player is created.
            VoicechatAudioPlayerPlugin.voicechatServerApi.connect(PLAYER_ID, SERVER_PLAYER.method_73183());
            printTooltip(insert(discPlayer, customDisc));
            use(false);
            // The cast assumes that the object stored under the disc player's uuid component id is
            // a voice chat AudioPlayer.
            AudioPlayer audioPlayer = (AudioPlayer) ObjectManager.getAudioPlayer(discPlayer.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_UUID).uuid());
            // The sample count divided by the 48000 Hz rate gives seconds: the two-second tone has
            // 96000 samples and prints 2.0 s.
            System.out.printf("  voice chat audio player: playing %s, %.1f s of samples%n", audioPlayer.isPlaying(), audioPlayer.getSamples().length / 48000F);
            // A sneaking use stops the audio, so the next line prints false.
            use(true);
            System.out.println("  voice chat audio player: playing " + audioPlayer.isPlaying());
        }
    }

    /** The disc is clicked onto the disc player on the server, which then sends the slot to the client. */
    private static class_1799 insert(class_1799 discPlayer, class_1799 disc) {
        // The disc is printed before the insert; after the call the same stack shows what remains
        // on the cursor.
        System.out.println("\nClick " + disc + " onto the disc player");
        // The last argument receives whatever the item puts on the cursor; here it accepts
        // anything and discards it.
        boolean inserted = discPlayer.getItem().method_31566(discPlayer, disc, new class_1735(), class_5536.field_27013, SERVER_PLAYER, stack -> true);
        // getLast throws on an empty list, so this line relies on the insert having played a
        // sound. A refused item that is not a disc plays none.
        System.out.println("  inserted: " + inserted + ", disc left on the cursor: " + disc + ", sound: " + SERVER_PLAYER.playedSounds.getLast().id()
                + ", id: " + discPlayer.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_UUID).uuid());
        // The client gets a copy rather than the server stack, so a later change on one side
        // leaves the other untouched. This is why takeOut clicks both.
        class_1799 clientDiscPlayer = discPlayer.method_7972();
        CLIENT_PLAYER.method_31548().setStack(0, clientDiscPlayer);
        return clientDiscPlayer;
    }

    private static void use(boolean sneaking) {
        System.out.println(sneaking ? "Sneak and use the disc player" : "Use the disc player");
        // The sneak flag is set on every call, so a sneak from an earlier call never carries over
        // into a plain use.
        SERVER_PLAYER.setSneaking(sneaking);
        SERVER_PLAYER.method_6047().getItem().method_7836(SERVER_PLAYER.method_73183(), SERVER_PLAYER, class_1268.field_5808);
        printSounds();
    }

    /** The secondary click onto the empty cursor happens on the client, then on the server. */
    private static void takeOut(class_1799 discPlayer, class_1799 clientDiscPlayer) {
        System.out.println("Take the disc out onto the empty cursor");
        // The cursor is a one-element array because the lambda below may only capture effectively
        // final locals, so it writes through the element instead.
        class_1799[] cursor = {class_1799.EMPTY};
        // The client run goes first and stops the client sound. Its cursor result is dropped, and
        // the server run below is the one that hands the disc over.
        clientDiscPlayer.getItem().method_31566(clientDiscPlayer, class_1799.EMPTY, new class_1735(), class_5536.field_27014, CLIENT_PLAYER, stack -> true);
        discPlayer.getItem().method_31566(discPlayer, class_1799.EMPTY, new class_1735(), class_5536.field_27014, SERVER_PLAYER, stack -> {
            cursor[0] = stack;
            return true;
        });
        System.out.println("  on the cursor: " + cursor[0]);
        printSounds();
    }

    private static void printSounds() {
        // One line is printed per sound the client still plays, at its current position.
        for (class_1101 sound : class_310.method_1551().method_1483().getPlaying()) {
            double[] at = sound.getPosition();
            System.out.printf("  the client plays %s at %.0f, %.0f, %.0f%n", sound.getSound().id(), at[0], at[1], at[2]);
        }
        // The "nothing" line appears only when no sound is playing, so an idle client still prints
        // a line.
        if (class_310.method_1551().method_1483().getPlaying().isEmpty()) {
            System.out.println("  the client plays nothing");
        }
    }

    private static void printTooltip(class_1799 discPlayer) {
        // orElseThrow requires the item to return tooltip data for a disc player, whether it is
        // empty or loaded.
        class_5684 tooltip = class_5684.method_32663(discPlayer.getItem().method_32346(discPlayer).orElseThrow());
        class_327 textRenderer = new class_327();
        class_332 context = new class_332();
        // The height is measured first and passed in, so the drawing box is exactly as tall as the
        // tooltip reports; 120 is the box width.
        int height = tooltip.method_32661(textRenderer);
        tooltip.method_32666(textRenderer, 0, 0, 120, height, context);
        System.out.println("Tooltip, " + tooltip.method_32664(textRenderer) + " x " + height + ":");
        context.drawn.forEach(drawn -> System.out.println("  " + drawn));
    }

    /** Two seconds of a 440 Hz tone, stored as the custom audio the audioplayer stand-in reads. */
    private static UUID writeTone() throws Exception {
        Path directory = Files.createTempDirectory("audio_player_data");
        // The property is set before the audio is applied or played, so the audio loader looks in
        // this new directory.
        System.setProperty("audioplayer.sound_directory", directory.toString());
        // 2 seconds × 48000 samples per second × 2 bytes per 16-bit sample = 192000 bytes.
        byte[] bytes = new byte[2 * 48000 * 2];
        for (int i = 0; i < bytes.length / 2; i++) {
            // The phase steps by 2π·440/48000 per sample. An amplitude of 8000 stays well inside
            // the signed 16-bit range of ±32767.
            short sample = (short) (Math.sin(i * 2 * Math.PI * 440 / 48000) * 8000);
            // The low byte comes first, to match the little-endian format below: a sample of 300
            // (0x012C) becomes 0x2C, then 0x01.
            bytes[2 * i] = (byte) sample;
            bytes[2 * i + 1] = (byte) (sample >> 8);
        }
        UUID id = UUID.randomUUID();
        // 48 kHz, 16 bits, one channel, signed, little-endian: this is the layout the loop above
        // writes.
        AudioFormat format = new AudioFormat(48000F, 16, 1, true, false);
        // The frame count is bytes.length / 2, because a mono 16-bit frame is 2 bytes. The file is
        // named by the returned id, which is how the audio is found later.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(bytes), format, bytes.length / 2), AudioFileFormat.Type.WAVE, directory.resolve(id + ".wav").toFile());
        return id;
    }
}
