/*
 * Wraps the noise chunk generator for one dimension and decides at each generation step whether to
 * run it. Every overridden step asks isVoid at call time. When it is true, the step is skipped or
 * gives an empty answer, except that decoration in the End places the spikes. When it is false,
 * the noise generator's own step runs unchanged. Whether the dimension is the End is read from the
 * settings holder, so one class serves both the Nether and the End and picks the matching config
 * toggle on each call.
 */
package com.cyvelor.void1block.world;

import com.cyvelor.void1block.config.Void1BlockConfig;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.SpikeConfiguration;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/**
 * Keeps the noise generator's biome source and settings for the Nether or the End. While that
 * dimension's void toggle is on it generates no blocks, except the End's dragon-fight spikes; while
 * it is off, every step is the noise generator's own.
 */
public class VoidDimensionChunkGenerator extends NoiseBasedChunkGenerator
{
    /**
     * Has the same two fields as the vanilla noise generator, biome_source and settings, so a
     * preset's noise generator object decodes here once its type names this codec.
     */
    public static final MapCodec<VoidDimensionChunkGenerator> CODEC =
        RecordCodecBuilder.mapCodec(instance -> instance.group(
            BiomeSource.CODEC.fieldOf("biome_source").forGetter(generator -> generator.biomeSource),
            NoiseGeneratorSettings.CODEC.fieldOf("settings").forGetter(NoiseBasedChunkGenerator::generatorSettings)
        ).apply(instance, VoidDimensionChunkGenerator::new));

    public VoidDimensionChunkGenerator(BiomeSource biomeSource, Holder<NoiseGeneratorSettings> settings)
    {
        super(biomeSource, settings);
    }

    /**
     * Returning this codec keeps the type when the generator is written back; the inherited one
     * would save it as a plain noise generator.
     */
    @Override
    protected MapCodec<? extends ChunkGenerator> codec()
    {
        return CODEC;
    }

    private boolean isEnd()
    {
        // Only the vanilla END settings key counts as the End; Nether or any other settings follow
        // the voidNether toggle.
        return generatorSettings().is(NoiseGeneratorSettings.END);
    }

    /**
     * Read on every call, so a changed toggle applies to chunks generated after it.
     */
    private boolean isVoid()
    {
        // For example, an End generator with voidEnd false runs every noise step even when
        // voidNether is true.
        return isEnd() ? Void1BlockConfig.voidEnd() : Void1BlockConfig.voidNether();
    }

    @Override
    public void applyCarvers(WorldGenRegion level, long seed, RandomState randomState, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving step)
    {
        if (!isVoid())
        {
            super.applyCarvers(level, seed, randomState, biomeManager, structureManager, chunk, step);
        }
    }

    @Override
    public void buildSurface(WorldGenRegion level, StructureManager structureManager, RandomState randomState, ChunkAccess chunk)
    {
        if (!isVoid())
        {
            super.buildSurface(level, structureManager, randomState, chunk);
        }
    }

    @Override
    public CompletableFuture<ChunkAccess> fillFromNoise(Blender blender, RandomState randomState, StructureManager structureManager, ChunkAccess chunk)
    {
        // The chunk is handed back as it came, in an already completed future, so no terrain is
        // filled in and the chunk stays empty.
        return isVoid() ? CompletableFuture.completedFuture(chunk) : super.fillFromNoise(blender, randomState, structureManager, chunk);
    }

    @Override
    public void applyBiomeDecoration(WorldGenLevel level, ChunkAccess chunk, StructureManager structureManager)
    {
        // When void, only the End gets anything here: spikes with non-invulnerable crystals and no
        // beam target, placed from the chunk's origin with a fresh random source. A void Nether
        // gets no decoration.
        if (!isVoid())
        {
            super.applyBiomeDecoration(level, chunk, structureManager);
        }
        else if (isEnd())
        {
            // The empty spike list stands for the level's own ten spikes; only those centred in
            // this chunk are placed.
            Feature.END_SPIKE.place(new SpikeConfiguration(false, List.of(), null), level, this, RandomSource.create(), chunk.getPos().getWorldPosition());
        }
    }

    @Override
    public void spawnOriginalMobs(WorldGenRegion level)
    {
        // No mobs are spawned during generation of a void chunk.
        if (!isVoid())
        {
            super.spawnOriginalMobs(level);
        }
    }

    @Override
    public void createStructures(RegistryAccess registryAccess, ChunkGeneratorStructureState structureState, StructureManager structureManager, ChunkAccess chunk, StructureTemplateManager templateManager)
    {
        // Skipping this leaves a void chunk with no structure starts.
        if (!isVoid())
        {
            super.createStructures(registryAccess, structureState, structureManager, chunk, templateManager);
        }
    }

    @Override
    public void createReferences(WorldGenLevel level, StructureManager structureManager, ChunkAccess chunk)
    {
        // No structure references are recorded either, so nothing here points at neighbouring
        // structures.
        if (!isVoid())
        {
            super.createReferences(level, structureManager, chunk);
        }
    }

    @Override
    public Pair<BlockPos, Holder<Structure>> findNearestMapStructure(ServerLevel level, HolderSet<Structure> structures, BlockPos pos, int radius, boolean skipKnownStructures)
    {
        // null is the answer for none found, so locating a structure in a void dimension finds
        // nothing.
        return isVoid() ? null : super.findNearestMapStructure(level, structures, pos, radius, skipKnownStructures);
    }

    @Override
    public int getBaseHeight(int x, int z, Heightmap.Types heightmapType, LevelHeightAccessor level, RandomState randomState)
    {
        // The lowest build height stands for an empty column, e.g. 0 for a level whose lowest y is
        // 0.
        return isVoid() ? level.getMinBuildHeight() : super.getBaseHeight(x, z, heightmapType, level, randomState);
    }

    @Override
    public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor level, RandomState randomState)
    {
        // An empty column whose bottom is the lowest build height, matching getBaseHeight.
        return isVoid() ? new NoiseColumn(level.getMinBuildHeight(), new BlockState[0]) : super.getBaseColumn(x, z, level, randomState);
    }
}
