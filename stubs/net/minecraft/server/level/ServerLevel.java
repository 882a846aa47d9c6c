// Stand-in for Minecraft's ServerLevel: a dimension's blocks, block entities, chunks, spawn and saved data.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.util.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.dimension.end.*;
import net.minecraft.world.level.storage.*;

public class ServerLevel extends Level implements WorldGenLevel {
	private final MinecraftServer server;
	private final ServerLevelData levelData;
	private final ServerChunkCache chunkSource;
	private final DimensionDataStorage dataStorage;
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	private final RandomSource random = RandomSource.create();
	private final EndDragonFight dragonFight;

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, ChunkGenerator generator, DimensionDataStorage dataStorage) {
		super(dimension);
		this.server = server;
		// Every dimension shares the overworld's spawn, as the game's derived level data does.
		this.levelData = server.getWorldData().overworldData();
		this.chunkSource = new ServerChunkCache(this, generator);
		this.dataStorage = dataStorage;
		this.dragonFight = dimension == END ? new EndDragonFight() : null;
	}

	public MinecraftServer getServer() { return server; }

	public ServerChunkCache getChunkSource() { return chunkSource; }

	public DimensionDataStorage getDataStorage() { return dataStorage; }

	public EndDragonFight getDragonFight() { return dragonFight; }

	public RandomSource getRandom() { return random; }

	public ChunkAccess getChunk(int x, int z) { return chunkSource.getChunk(x, z); }

	public boolean hasChunkAt(BlockPos pos) { return chunkSource.hasChunk(pos.getX() >> 4, pos.getZ() >> 4); }

	public boolean hasChunksAt(BlockPos from, BlockPos to) {
		for (int x = from.getX() >> 4; x <= to.getX() >> 4; x++) {
			for (int z = from.getZ() >> 4; z <= to.getZ() >> 4; z++) {
				if (!chunkSource.hasChunk(x, z)) { return false; }
			}
		}
		return true;
	}

	public boolean isLoaded(BlockPos pos) { return hasChunkAt(pos); }

	@Override
	public BlockState getBlockState(BlockPos pos) { return getChunk(pos.getX() >> 4, pos.getZ() >> 4).getBlockState(pos); }

	/**
	 * Ignores flags, so no neighbour, client or lighting updates; positions outside the build
	 * height are stored, where Minecraft rejects them.
	 */
	@Override
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		if (getBlockState(pos) == state) { return false; }
		getChunk(pos.getX() >> 4, pos.getZ() >> 4).setBlockState(pos, state, false);
		BlockEntity blockEntity = state.getBlock().newBlockEntity(pos, state);
		if (blockEntity == null) {
			blockEntities.remove(pos);
		} else {
			blockEntities.put(pos, blockEntity);
		}
		return true;
	}

	public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }

	@Override
	public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

	public void setDefaultSpawnPos(BlockPos pos, float angle) { levelData.setSpawn(pos, angle); }

	public BlockPos getSharedSpawnPos() { return levelData.getSpawnPos(); }

	@Override
	public int getMinBuildHeight() { return chunkSource.getGenerator().getMinY(); }

	@Override
	public int getHeight() { return chunkSource.getGenerator().getGenDepth(); }
}
