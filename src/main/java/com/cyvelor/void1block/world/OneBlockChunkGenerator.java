/*
 * Generates an empty world that contains only one block at (0,63,0), while keeping the noise-based
 * generator's biome source and settings. fillFromNoise writes the starter block chosen by
 * Void1BlockConfig.initialSpawnBlock into chunk (0,0) and records it in the worldgen heightmaps.
 * Carvers, surface building, decoration, mob spawning, structures and structure lookups are
 * overridden to do nothing. getBaseHeight and getBaseColumn describe that same single-block
 * column, so height and column queries match the generated terrain.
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
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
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
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class OneBlockChunkGenerator extends NoiseBasedChunkGenerator
{
    /**
     * Serializes the two constructor arguments, so the generator is rebuilt with the same biome
     * source and noise settings when world data is read back.
     */
    public static final MapCodec<OneBlockChunkGenerator> CODEC =
        RecordCodecBuilder.mapCodec(instance -> instance.group(
            BiomeSource.CODEC.fieldOf("biome_source").forGetter(generator -> generator.biomeSource),
            NoiseGeneratorSettings.CODEC.fieldOf("settings").forGetter(NoiseBasedChunkGenerator::generatorSettings)
        ).apply(instance, OneBlockChunkGenerator::new));

    /**
     * These coordinates match OneBlockSpawnHandler.SPAWN_BLOCK_POS, where the handler later
     * repairs the same block.
     */
    private static final int SPAWN_X = 0;
    private static final int SPAWN_Y = 63;
    private static final int SPAWN_Z = 0;

    public OneBlockChunkGenerator(BiomeSource biomeSource, Holder<NoiseGeneratorSettings> settings)
    {
        super(biomeSource, settings);
    }

    @Override
    protected MapCodec<? extends ChunkGenerator> codec()
    {
        return CODEC;
    }

    /**
     * Left empty so no caves or ravines are cut; the other empty overrides below likewise suppress
     * surface blocks, features, initial mobs, structure starts and references, and debug lines.
     */
    @Override
    public void applyCarvers(WorldGenRegion level, long seed, RandomState randomState, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving step) {}

    @Override
    public void buildSurface(WorldGenRegion level, StructureManager structureManager, RandomState randomState, ChunkAccess chunk) {}

    @Override
    public CompletableFuture<ChunkAccess> fillFromNoise(Blender blender, RandomState randomState, StructureManager structureManager, ChunkAccess chunk)
    {
        ChunkPos chunkPos = chunk.getPos();
        // Chunk (0,0) spans x and z from 0 to 15, so world position (0,63,0) lies inside it and
        // every other chunk stays entirely empty.
        if (chunkPos.x == 0 && chunkPos.z == 0)
        {
            BlockState state = Void1BlockConfig.initialSpawnBlock().defaultBlockState();
            BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(SPAWN_X, SPAWN_Y, SPAWN_Z);
            chunk.setBlockState(pos, state, false);
            // Registers the block in the worldgen heightmaps, so height lookups made later during
            // generation see the top of this column at the block rather than at the floor.
            chunk.getOrCreateHeightmapUnprimed(Heightmap.Types.OCEAN_FLOOR_WG).update(SPAWN_X, SPAWN_Y, SPAWN_Z, state);
            chunk.getOrCreateHeightmapUnprimed(Heightmap.Types.WORLD_SURFACE_WG).update(SPAWN_X, SPAWN_Y, SPAWN_Z, state);
        }
        // No noise is sampled, so the chunk is handed back at once in an already completed future.
        return CompletableFuture.completedFuture(chunk);
    }

    @Override
    public void applyBiomeDecoration(WorldGenLevel level, ChunkAccess chunk, StructureManager structureManager) {}

    @Override
    public void spawnOriginalMobs(WorldGenRegion level) {}

    @Override
    public void createStructures(RegistryAccess registryAccess, ChunkGeneratorStructureState structureState, StructureManager structureManager, ChunkAccess chunk, StructureTemplateManager templateManager) {}

    @Override
    public void createReferences(WorldGenLevel level, StructureManager structureManager, ChunkAccess chunk) {}

    @Override
    public Pair<BlockPos, Holder<Structure>> findNearestMapStructure(ServerLevel level, HolderSet<Structure> structures, BlockPos pos, int radius, boolean skipKnownStructures)
    {
        // Null reports that no structure was found, which matches a generator that creates none.
        return null;
    }

    @Override
    public int getGenDepth()
    {
        // With the minimum Y of -64, a depth of 384 gives a build range up to y 320, the vanilla
        // overworld range.
        return 384;
    }

    @Override
    public int getMinY()
    {
        return -64;
    }

    @Override
    public int getBaseHeight(int x, int z, Heightmap.Types heightmapType, LevelHeightAccessor level, RandomState randomState)
    {
        // Returns 64, the first free Y above the block at 63, for the spawn column; every other
        // column reports the level's minimum build height, meaning nothing to stand on. For
        // example, x 5 and z 0 in a level starting at -64 gives -64.
        return x == SPAWN_X && z == SPAWN_Z ? 64 : level.getMinBuildHeight();
    }

    @Override
    public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor level, RandomState randomState)
    {
        if (x == SPAWN_X && z == SPAWN_Z)
        {
            BlockState[] column = new BlockState[level.getHeight()];
            // Converts world Y to an array index: with a minimum build height of -64, 63 - (-64) =
            // 127, in a column of 384 entries.
            int spawnBlockIndex = SPAWN_Y - level.getMinBuildHeight();
            BlockState spawnState = Void1BlockConfig.initialSpawnBlock().defaultBlockState();
            for (int i = 0; i < column.length; i++)
            {
                column[i] = i == spawnBlockIndex ? spawnState : Blocks.AIR.defaultBlockState();
            }
            return new NoiseColumn(level.getMinBuildHeight(), column);
        }

        // A column with no entries stands for a column with no blocks at all.
        return new NoiseColumn(level.getMinBuildHeight(), new BlockState[0]);
    }

    @Override
    public void addDebugScreenInfo(List<String> info, RandomState randomState, BlockPos pos) {}

    @Override
    public int getSpawnHeight(LevelHeightAccessor level)
    {
        // 64 places spawning players on top of the block at y 63.
        return SPAWN_Y + 1;
    }

    @Override
    public int getSeaLevel()
    {
        // Sea level is only reported as 63; fillFromNoise places no fluid anywhere.
        return 63;
    }
}
