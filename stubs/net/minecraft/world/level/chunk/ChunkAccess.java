// Stand-in for Minecraft's ChunkAccess.
package net.minecraft.world.level.chunk;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.levelgen.*;

public class ChunkAccess {
	private final ChunkPos pos;
	private final int minY;
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Map<Heightmap.Types, Heightmap> heightmaps = new EnumMap<>(Heightmap.Types.class);

	public ChunkAccess(ChunkPos pos, int minY) {
		this.pos = pos;
		this.minY = minY;
	}

	public ChunkPos getPos() { return pos; }

	public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

	/**
	 * Leaves heightmaps untouched, unlike Minecraft, which updates them with each block set.
	 */
	public BlockState setBlockState(BlockPos pos, BlockState state, boolean moved) { return state.isAir() ? blocks.remove(pos) : blocks.put(pos, state); }

	public Heightmap getOrCreateHeightmapUnprimed(Heightmap.Types type) { return heightmaps.computeIfAbsent(type, key -> new Heightmap(minY)); }
}
