// Stand-in for Minecraft's PrimaryLevelData.
package net.minecraft.world.level.storage;

import net.minecraft.core.*;
import net.minecraft.world.level.levelgen.*;

public class PrimaryLevelData implements ServerLevelData, WorldData {
	private final WorldOptions worldOptions;
	private BlockPos spawnPos = new BlockPos(0, 0, 0);

	public PrimaryLevelData(WorldOptions worldOptions) { this.worldOptions = worldOptions; }

	@Override
	public WorldOptions worldGenOptions() { return worldOptions; }

	@Override
	public ServerLevelData overworldData() { return this; }

	/**
	 * The angle is dropped; Minecraft's level data also stores it.
	 */
	@Override
	public void setSpawn(BlockPos pos, float angle) { spawnPos = pos; }

	@Override
	public BlockPos getSpawnPos() { return spawnPos; }
}
