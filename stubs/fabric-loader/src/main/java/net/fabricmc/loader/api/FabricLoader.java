package net.fabricmc.loader.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
    Stand-in for Fabric Loader (a host, not rebuilt): the mods are the fabric.mod.json files on the
    class path, with their ids, entrypoints and mixin configs. MixinAgent applies the mixins,
    StubLauncher calls the entrypoints.
 */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Map<String, Mod> mods = new LinkedHashMap<>();

    /* One fabric.mod.json. */
    public record Mod(String id, List<String> main, List<String> client, List<String> mixins) {
    }

    private FabricLoader() {
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = new Gson().fromJson(reader, JsonObject.class);
                    JsonObject entrypoints = json.has("entrypoints") ? json.getAsJsonObject("entrypoints") : new JsonObject();
                    Mod mod = new Mod(json.get("id").getAsString(), strings(entrypoints, "main"), strings(entrypoints, "client"), strings(json, "mixins"));
                    // A repeated id silently replaces the earlier mod, where Fabric Loader fails
                    // instead.
                    mods.put(mod.id(), mod);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Reads string entries only; fabric.mod.json also allows objects (an entrypoint with an
     * adapter, a mixin config with an environment), which getAsString rejects.
     */
    private static List<String> strings(JsonObject json, String name) {
        List<String> strings = new ArrayList<>();
        if (json.has(name)) {
            for (JsonElement element : json.getAsJsonArray(name)) {
                strings.add(element.getAsString());
            }
        }
        return strings;
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        return mods.containsKey(id);
    }

    public Collection<Mod> getMods() {
        return mods.values();
    }
}
