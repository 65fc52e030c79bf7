// Stand-in for Lootr's ILootrInventory: one player's items in one Lootr container.
package noobanidus.mods.lootr.common.api.data.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class ILootrInventory implements Container {

    public final List<ItemStack> items = new ArrayList<>();

    @Override
    public void clearContent() {
        items.clear();
    }
}
