// Stand-in for Minecraft's ByteBufCodecs: the list codec operation.
package net.minecraft.network.codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;

public final class ByteBufCodecs {

    public static <B extends RegistryFriendlyByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return codec -> StreamCodec.of((buf, values) -> {
            // Writes the size as a four-byte int, where Minecraft writes a VarInt.
            buf.writeInt(values.size());
            values.forEach(value -> codec.encode(buf, value));
        }, buf -> {
            int size = buf.readInt();
            List<V> values = new ArrayList<>(size);
            for (int i = 0; i < size; i++) values.add(codec.decode(buf));
            return values;
        });
    }
}
