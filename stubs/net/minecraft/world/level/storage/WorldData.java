// Stand-in for Minecraft 1.21.1's WorldData.
package net.minecraft.world.level.storage;

import net.minecraft.world.level.levelgen.WorldOptions;

public interface WorldData {
	WorldOptions worldGenOptions();

	ServerLevelData overworldData();
}
