// Stand-in for Minecraft's Component: chat text, literal or translated from the en_us lang file on the classpath.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class Component {

    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    /**
     * Reads assets/<second key segment>/lang/en_us.json as soon as the component is made, so
     * block.foo.bar reads namespace foo; Minecraft resolves keys through its loaded language.
     */
    public static Component translatable(String key) {
        String[] parts = key.split("\\.");
        String namespace = parts.length > 1 ? parts[1] : "minecraft";
        try (InputStream in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return new Component(key);
            JsonObject lang = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return new Component(lang.has(key) ? lang.get(key).getAsString() : key);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public String getString() {
        return text;
    }
}
