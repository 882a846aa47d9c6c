// Stand-in for Minecraft's ServerLevelData.
package net.minecraft.world.level.storage;

import net.minecraft.core.*;

public interface ServerLevelData {
	void setSpawn(BlockPos pos, float angle);

	BlockPos getSpawnPos();
}
