/*
 * Two list helpers for item stacks: shuffle reorders the given list in place, and getRandom picks
 * one entry with a RandomSource, returning ItemStack.EMPTY for an empty list.
 */
package fox.mods.so_picky.util;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public class LootUtils {

    public static void shuffle(List<ItemStack> itemStacks, Random random) {
        Collections.shuffle(itemStacks, random);
    }

    public static ItemStack getRandom(List<ItemStack> itemStacks, RandomSource random) {
        if(itemStacks.isEmpty()) return ItemStack.EMPTY;
        return itemStacks.get(random.nextInt(itemStacks.size()));
    }
}
