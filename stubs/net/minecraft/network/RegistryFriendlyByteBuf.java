// Stand-in for Minecraft's RegistryFriendlyByteBuf: a byte buffer with a writer and a reader index.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class RegistryFriendlyByteBuf {

    /**
     * The buffer is fixed at 65536 bytes and throws once full, where Minecraft's grows; strings
     * carry an int length, not a VarInt.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(1 << 16);
    private int readerIndex;

    public void writeInt(int value) {
        bytes.putInt(value);
    }

    public int readInt() {
        readerIndex += 4;
        return bytes.getInt(readerIndex - 4);
    }

    public void writeLong(long value) {
        bytes.putLong(value);
    }

    public long readLong() {
        readerIndex += 8;
        return bytes.getLong(readerIndex - 8);
    }

    public void writeUtf(String value) {
        byte[] utf = value.getBytes(StandardCharsets.UTF_8);
        writeInt(utf.length);
        bytes.put(utf);
    }

    public String readUtf() {
        byte[] utf = new byte[readInt()];
        bytes.get(readerIndex, utf);
        readerIndex += utf.length;
        return new String(utf, StandardCharsets.UTF_8);
    }
}
