// Stand-in for Minecraft's NoiseBasedChunkGenerator: flat terrain of the settings' default block up to their sea level.
package net.minecraft.world.level.levelgen;

import com.mojang.datafixers.util.*;
import com.mojang.serialization.*;
import com.mojang.serialization.codecs.*;

import java.util.*;
import java.util.concurrent.*;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.levelgen.blending.*;
import net.minecraft.world.level.levelgen.structure.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.*;

public class NoiseBasedChunkGenerator extends ChunkGenerator {
	public static final MapCodec<NoiseBasedChunkGenerator> CODEC =
		RecordCodecBuilder.mapCodec(instance -> instance.group(
			BiomeSource.CODEC.fieldOf("biome_source").forGetter(generator -> generator.biomeSource),
			NoiseGeneratorSettings.CODEC.fieldOf("settings").forGetter(NoiseBasedChunkGenerator::generatorSettings)
		).apply(instance, NoiseBasedChunkGenerator::new));

	private final Holder<NoiseGeneratorSettings> settings;

	public NoiseBasedChunkGenerator(BiomeSource biomeSource, Holder<NoiseGeneratorSettings> settings) {
		super(biomeSource);
		this.settings = settings;
	}

	public Holder<NoiseGeneratorSettings> generatorSettings() { return settings; }

	@Override
	protected MapCodec<? extends ChunkGenerator> codec() { return CODEC; }

	/**
	 * Carves nothing, unlike Minecraft's generator.
	 */
	public void applyCarvers(WorldGenRegion level, long seed, RandomState randomState, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving step) {}

	/**
	 * Adds no surface; Minecraft's surface rules add layers such as grass and bedrock.
	 */
	public void buildSurface(WorldGenRegion level, StructureManager structureManager, RandomState randomState, ChunkAccess chunk) {}

	/**
	 * Fills each column with the default block from minimum height to just below sea level, with
	 * no noise, fluid or caves.
	 */
	@Override
	public CompletableFuture<ChunkAccess> fillFromNoise(Blender blender, RandomState randomState, StructureManager structureManager, ChunkAccess chunk) {
		BlockState state = settings.value().defaultBlock();
		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				for (int y = getMinY(); y < getSeaLevel(); y++) { chunk.setBlockState(new BlockPos(chunk.getPos().x * 16 + x, y, chunk.getPos().z * 16 + z), state, false); }
			}
		}
		return CompletableFuture.completedFuture(chunk);
	}

	/**
	 * Places no features, unlike Minecraft.
	 */
	@Override
	public void applyBiomeDecoration(WorldGenLevel level, ChunkAccess chunk, StructureManager structureManager) {}

	public void spawnOriginalMobs(WorldGenRegion level) {}

	public void createStructures(RegistryAccess registryAccess, ChunkGeneratorStructureState structureState, StructureManager structureManager, ChunkAccess chunk, StructureTemplateManager templateManager) {}

	public void createReferences(WorldGenLevel level, StructureManager structureManager, ChunkAccess chunk) {}

	/**
	 * Always null here, so no structure is ever found.
	 */
	public Pair<BlockPos, Holder<Structure>> findNearestMapStructure(ServerLevel level, HolderSet<Structure> structures, BlockPos pos, int radius, boolean skipKnownStructures) {
		return null;
	}

	@Override
	public int getGenDepth() { return settings.value().height(); }

	@Override
	public int getMinY() { return settings.value().minY(); }

	/**
	 * Sea level for any column and heightmap type; Minecraft computes it from noise.
	 */
	public int getBaseHeight(int x, int z, Heightmap.Types heightmapType, LevelHeightAccessor level, RandomState randomState) { return getSeaLevel(); }

	public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor level, RandomState randomState) {
		BlockState[] column = new BlockState[getSeaLevel() - level.getMinBuildHeight()];
		Arrays.fill(column, settings.value().defaultBlock());
		return new NoiseColumn(level.getMinBuildHeight(), column);
	}

	public void addDebugScreenInfo(List<String> info, RandomState randomState, BlockPos pos) {}

	public int getSpawnHeight(LevelHeightAccessor level) { return getSeaLevel(); }

	public int getSeaLevel() { return settings.value().seaLevel(); }
}
