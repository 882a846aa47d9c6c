// Stand-in for Minecraft 1.21.1's ChestBlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.RandomizableContainer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTable;

public class ChestBlockEntity extends BlockEntity implements RandomizableContainer {
	private ResourceKey<LootTable> lootTable;

	public ChestBlockEntity(BlockPos pos, BlockState state) { super(pos, state); }

	@Override
	public ResourceKey<LootTable> getLootTable() { return lootTable; }

	@Override
	public void setLootTable(ResourceKey<LootTable> lootTable, long seed) { this.lootTable = lootTable; }
}
