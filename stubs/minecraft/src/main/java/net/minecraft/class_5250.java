package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/*
    Stand-in for Minecraft's MutableText (a host, not rebuilt): a literal string or a translation key
    with a style. A key is translated from assets/<namespace>/lang/en_us.json on the class path, the
    namespace being the key's second part ("item.personalplayer.x" reads personalplayer's file).
 */
public class class_5250 implements class_2561 {
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();
    private final String literal;
    private final String key;
    private class_2583 style = class_2583.field_24360;

    class_5250(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    @Override
    public String getString() {
        if (literal != null) {
            return literal;
        }
        String[] parts = key.split("\\.");
        // Looks a key up in one namespace's file, loaded once and cached, whereas the game's
        // Language merges the loaded language files of every namespace; in both an unknown key
        // comes back unchanged.
        return LANGUAGES.computeIfAbsent(parts.length > 1 ? parts[1] : "minecraft", class_5250::load).getOrDefault(key, key);
    }

    private static Map<String, String> load(String namespace) {
        InputStream in = class_5250.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json");
        if (in == null) {
            return Map.of();
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<Map<String, String>>() { }.getType());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(literal, key);
        copy.style = style;
        return copy;
    }

    public class_5250 method_27692(class_124 formatting) {
        this.style = style.method_10977(formatting);
        return this;
    }

    public class_2583 getStyle() {
        return style;
    }

    public void setStyle(class_2583 style) {
        this.style = style;
    }

    @Override
    public String toString() {
        // Gives the shown string, whereas Minecraft's MutableText.toString describes its content,
        // style and siblings.
        return getString();
    }
}
