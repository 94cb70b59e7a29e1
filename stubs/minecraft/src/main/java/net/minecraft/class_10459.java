package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mojang.serialization.MapCodec;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/*
    Stand-in for Minecraft's BooleanProperties (a host, not rebuilt): the item model boolean
    properties by id, and the host's look-up of the model an item model definition picks.
 */
public class class_10459 {
    public static final IdMapper field_55372 = new IdMapper();

    /**
     * Reads assets/<namespace>/items/<path>.json for the item and returns the id of the model it
     * picks for the stack: a "minecraft:condition" asks its boolean property.
     */
    public static String modelFor(class_2960 item, class_1799 stack) {
        String path = "assets/" + item.namespace() + "/items/" + item.path() + ".json";
        try (var reader = new InputStreamReader(class_10459.class.getClassLoader().getResourceAsStream(path), StandardCharsets.UTF_8)) {
            JsonObject model = new Gson().fromJson(reader, JsonObject.class).getAsJsonObject("model");
            while (model.get("type").getAsString().equals("minecraft:condition")) {
                MapCodec<? extends class_10460> codec = field_55372.codecs.get(class_2960.parse(model.get("property").getAsString()));
                Map<String, Object> fields = new Gson().fromJson(model, new TypeToken<Map<String, Object>>() { }.getType());
                boolean on = codec.decode(fields).method_65638(stack, null, null, 0, class_811.GUI);
                model = model.getAsJsonObject(on ? "on_true" : "on_false");
            }
            return model.get("model").getAsString();
        } catch (Exception e) {
            throw new IllegalStateException("Can't read the item model definition " + path, e);
        }
    }

    /* The properties' codecs by id. */
    public static final class IdMapper {
        private final Map<class_2960, MapCodec<? extends class_10460>> codecs = new HashMap<>();

        public void method_65325(class_2960 id, MapCodec<? extends class_10460> codec) {
            if (codecs.putIfAbsent(id, codec) != null) {
                throw new IllegalArgumentException("Duplicate entry " + id);
            }
        }

        public MapCodec<? extends class_10460> get(class_2960 id) {
            return codecs.get(id);
        }
    }
}
