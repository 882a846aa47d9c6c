// Stand-in for Minecraft's ChestBlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.storage.loot.*;

public class ChestBlockEntity extends BlockEntity implements RandomizableContainer {
	private ResourceKey<LootTable> lootTable;

	public ChestBlockEntity(BlockPos pos, BlockState state) { super(pos, state); }

	@Override
	public ResourceKey<LootTable> getLootTable() { return lootTable; }

	/**
	 * Drops the seed, which Minecraft keeps with the loot table.
	 */
	@Override
	public void setLootTable(ResourceKey<LootTable> lootTable, long seed) { this.lootTable = lootTable; }
}
