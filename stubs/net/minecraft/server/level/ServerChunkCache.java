// Stand-in for Minecraft's ServerChunkCache: a level's generator and its loaded chunks.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.world.level.*;
import net.minecraft.world.level.chunk.*;

public class ServerChunkCache {
	private final ServerLevel level;
	private final ChunkGenerator generator;
	private final Map<Long, ChunkAccess> chunks = new HashMap<>();

	public ServerChunkCache(ServerLevel level, ChunkGenerator generator) {
		this.level = level;
		this.generator = generator;
	}

	public ChunkGenerator getGenerator() { return generator; }

	public boolean hasChunk(int x, int z) { return chunks.containsKey(ChunkPos.asLong(x, z)); }

	// Loads a chunk by generating it: its noise, then its biome decoration.
	public ChunkAccess getChunk(int x, int z) {
		ChunkAccess chunk = chunks.get(ChunkPos.asLong(x, z));
		if (chunk == null) {
			chunk = new ChunkAccess(new ChunkPos(x, z), generator.getMinY());
			// Kept before decoration, which may write into this chunk and its neighbours through the level.
			chunks.put(ChunkPos.asLong(x, z), chunk);
			generator.fillFromNoise(null, null, null, chunk).join();
			generator.applyBiomeDecoration(level, chunk, null);
		}
		return chunk;
	}
}
