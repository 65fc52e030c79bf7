// Stand-in for Minecraft's VaultBlock: its state property.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.vault.VaultState;
import net.minecraft.world.level.block.state.properties.Property;

public class VaultBlock {

    public static final Property<VaultState> STATE = new Property<>("vault_state");
}
