// Stand-in for DataFixerUpper's Codec, reading and writing Gson JSON.
package com.mojang.serialization;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public interface Codec<A> {

    DataResult<A> decode(JsonElement input);

    default DataResult<JsonElement> encode(A value) {
        return DataResult.error("no encoder for " + value);
    }

    /**
     * parse ignores ops and casts the input to a Gson JsonElement, unlike DataFixerUpper, where
     * ops chooses the format.
     */
    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        return decode((JsonElement) input);
    }

    @SuppressWarnings("unchecked")
    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) {
        return (DataResult<T>) encode(value);
    }

    default Codec<List<A>> listOf() {
        return input -> {
            if (!input.isJsonArray()) return DataResult.error("not a list: " + input);
            List<A> values = new ArrayList<>();
            for (JsonElement element : input.getAsJsonArray()) {
                DataResult<A> decoded = decode(element);
                if (decoded.result().isEmpty()) return DataResult.error(decoded.error());
                values.add(decoded.result().get());
            }
            return DataResult.success(values);
        };
    }
}
