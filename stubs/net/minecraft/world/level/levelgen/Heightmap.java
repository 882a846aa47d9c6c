// Stand-in for Minecraft's Heightmap.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.block.state.*;

public class Heightmap {
	private final int[] heights;

	public Heightmap(int minY) {
		heights = new int[256];
		java.util.Arrays.fill(heights, minY);
	}

	public boolean update(int x, int y, int z, BlockState state) {
		int index = (x & 15) + (z & 15) * 16;
		// Counts any non-air block, ignoring the type's predicate.
		if (state.isAir() || y < heights[index]) { return false; }
		heights[index] = y + 1;
		return true;
	}

	public enum Types {
		WORLD_SURFACE_WG,
		OCEAN_FLOOR_WG
	}
}
