// Stand-in for Minecraft's ItemStack: an item and a count.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

public final class ItemStack {

    public static final ItemStack EMPTY = new ItemStack(null, 0);

    /**
     * Writes count and id with no components, and an empty stack fails on its null item, where
     * Minecraft writes a lone zero count.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = StreamCodec.of(
            (buf, stack) -> {
                buf.writeInt(stack.getCount());
                buf.writeUtf(stack.getItem().id().toString());
            },
            buf -> {
                int count = buf.readInt();
                return new ItemStack(BuiltInRegistries.ITEM.getOptional(ResourceLocation.tryParse(buf.readUtf())).orElseThrow(), count);
            });

    private final Item item;
    private int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public static boolean isSameItemSameComponents(ItemStack first, ItemStack second) {
        return first.isEmpty() ? second.isEmpty() : !second.isEmpty() && first.item == second.item;
    }

    public static boolean matches(ItemStack first, ItemStack second) {
        return isSameItemSameComponents(first, second) && first.count == second.count;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public boolean is(Item other) {
        return !isEmpty() && item == other;
    }

    public ItemStack copy() {
        return isEmpty() ? EMPTY : new ItemStack(item, count);
    }

    /**
     * Gives the id, such as minecraft:apple, not the translated name Minecraft shows.
     */
    public Component getHoverName() {
        return Component.literal(isEmpty() ? "" : item.id().toString());
    }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : count + " " + item.id();
    }
}
