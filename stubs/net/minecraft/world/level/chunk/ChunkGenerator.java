// Stand-in for Minecraft 1.21.1's ChunkGenerator.
package net.minecraft.world.level.chunk;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

public abstract class ChunkGenerator {
	// Dispatches on the generator object's "type" to the chunk generator codec registered under it.
	public static final Codec<ChunkGenerator> CODEC = json -> {
		JsonObject object = json.getAsJsonObject();
		ResourceLocation type = ResourceLocation.parse(object.get("type").getAsString());
		MapCodec<? extends ChunkGenerator> codec = BuiltInRegistries.CHUNK_GENERATOR.get(type);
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
