// Stand-in for Minecraft's ChunkGenerator.
package net.minecraft.world.level.chunk;

import com.google.gson.*;
import com.mojang.serialization.*;

import java.util.concurrent.*;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.levelgen.blending.*;

public abstract class ChunkGenerator {
	// Dispatches on the generator object's "type" to the chunk generator codec registered under it.
	public static final Codec<ChunkGenerator> CODEC = json -> {
		JsonObject object = json.getAsJsonObject();
		ResourceLocation type = ResourceLocation.parse(object.get("type").getAsString());
		MapCodec<? extends ChunkGenerator> codec = BuiltInRegistries.CHUNK_GENERATOR.get(type);
		// Throws on an unknown type, where the real dispatch codec returns an error result.
		if (codec == null) { throw new IllegalArgumentException("Unknown chunk generator type " + type); }
		return codec.decode(object);
	};

	protected final BiomeSource biomeSource;

	protected ChunkGenerator(BiomeSource biomeSource) { this.biomeSource = biomeSource; }

	protected abstract MapCodec<? extends ChunkGenerator> codec();

	public abstract CompletableFuture<ChunkAccess> fillFromNoise(Blender blender, RandomState randomState, StructureManager structureManager, ChunkAccess chunk);

	public abstract void applyBiomeDecoration(WorldGenLevel level, ChunkAccess chunk, StructureManager structureManager);

	public abstract int getGenDepth();

	public abstract int getMinY();
}
