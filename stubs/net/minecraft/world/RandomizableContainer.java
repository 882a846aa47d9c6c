// Stand-in for Minecraft 1.21.1's RandomizableContainer.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.storage.loot.LootTable;

public interface RandomizableContainer {
	ResourceKey<LootTable> getLootTable();

	void setLootTable(ResourceKey<LootTable> lootTable, long seed);

	static void setBlockEntityLootTable(BlockGetter level, RandomSource random, BlockPos pos, ResourceKey<LootTable> lootTable) {
		if (level.getBlockEntity(pos) instanceof RandomizableContainer container) { container.setLootTable(lootTable, random.nextLong()); }
	}
}
