// Stand-in for Minecraft 1.21.1's ChunkAccess.
package net.minecraft.world.level.chunk;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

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

	public BlockState setBlockState(BlockPos pos, BlockState state, boolean moved) { return state.isAir() ? blocks.remove(pos) : blocks.put(pos, state); }

	public Heightmap getOrCreateHeightmapUnprimed(Heightmap.Types type) { return heightmaps.computeIfAbsent(type, key -> new Heightmap(minY)); }
}
