// Stand-in for Minecraft 1.21.1's ServerLevelData.
package net.minecraft.world.level.storage;

import net.minecraft.core.BlockPos;

public interface ServerLevelData {
	void setSpawn(BlockPos pos, float angle);

	BlockPos getSpawnPos();
}
