/*
 * Places structures into one chunk of a WorldGenRegion and offers two cleanup passes over that
 * chunk's 16 by 16 columns. placeStructures walks each GenerationStage.Decoration value in
 * declaration order. Within each stage it visits every registered Structure of that stage and
 * reseeds one shared SharedSeedRandom before each. removeFluids and removeOceanPortalRubble share
 * no state with it. Each recomputes the chunk origin from the region and overwrites matching
 * blocks with the same block state, using flag 2.
 */
package com.cyvelor.void1block.world;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.crash.CrashReport;
import net.minecraft.crash.ReportedException;
import net.minecraft.util.SharedSeedRandom;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.math.MutableBoundingBox;
import net.minecraft.util.math.SectionPos;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.WorldGenRegion;
import net.minecraft.world.gen.feature.structure.Structure;
import net.minecraft.world.gen.feature.structure.StructureManager;
import net.minecraftforge.common.Tags;

final class StructureOnlyDecoration
{
    /**
     * Only static helpers exist, and the private constructor keeps the class from being
     * instantiated.
     */
    private StructureOnlyDecoration()
    {
    }

    static void placeStructures(WorldGenRegion region, StructureManager structureManager, ChunkGenerator chunkGenerator)
    {
        // When this check fails, no stage is visited and nothing is placed.
        if (!structureManager.func_235005_a_()) return;

        int chunkX = region.func_201679_a();
        int chunkZ = region.func_201680_b();
        // Chunk coordinates times 16 give the block origin, so chunk 3, -2 starts at block 48,
        // -32.
        int originX = chunkX * 16;
        int originZ = chunkZ * 16;
        BlockPos origin = new BlockPos(originX, 0, originZ);
        SharedSeedRandom decorationRandom = new SharedSeedRandom();
        long decorationSeed = decorationRandom.func_202424_a(region.func_72905_C(), originX, originZ);
        ChunkPos chunkPos = new ChunkPos(chunkX, chunkZ);
        // The box spans exactly this chunk's columns, x 48 to 63 and z -32 to -17 for chunk 3, -2,
        // and is passed to every placement call.
        MutableBoundingBox chunkBounds = new MutableBoundingBox(originX, originZ, originX + 15, originZ + 15);

        for (GenerationStage.Decoration stage : GenerationStage.Decoration.values())
        {
            // The index restarts at zero for each stage and counts only that stage's structures,
            // so the third matching structure in a stage is seeded with index 2.
            int decorationIndex = 0;
            for (Structure<?> structure : Registry.field_218361_B)
            {
                if (structure.func_236396_f_() != stage)
                {
                    continue;
                }

                // Reseeding from the fixed chunk seed, the index and the stage ordinal keeps one
                // structure's random draws from shifting the next one's.
                decorationRandom.func_202426_b(decorationSeed, decorationIndex, stage.ordinal());
                try
                {
                    structureManager.func_235011_a_(SectionPos.func_218167_a(origin), structure).forEach(start ->
                            start.func_230366_a_(region, structureManager, chunkGenerator, decorationRandom, chunkBounds, chunkPos));
                }
                catch (Exception exception)
                {
                    // Any exception is wrapped in a crash report that names the structure by
                    // registry id, with its toString supplied lazily as the description, and is
                    // then rethrown.
                    CrashReport report = CrashReport.func_85055_a(exception, "Void structure placement");
                    report.func_85058_a("Structure").func_71507_a("Id", Registry.field_218361_B.func_177774_c(structure))
                            .func_189529_a("Description", structure::toString);
                    throw new ReportedException(report);
                }

                decorationIndex++;
            }
        }
    }

    static void removeFluids(WorldGenRegion region)
    {
        int originX = region.func_201679_a() * 16;
        int originZ = region.func_201680_b() * 16;
        BlockPos.Mutable pos = new BlockPos.Mutable();

        for (int x = originX; x < originX + 16; x++)
        {
            for (int z = originZ; z < originZ + 16; z++)
            {
                // Each column is scanned from y 0 up to, but not including, the value of
                // func_217301_I.
                for (int y = 0; y < region.func_217301_I(); y++)
                {
                    pos.func_181079_c(x, y, z);
                    if (!region.func_180495_p(pos).func_204520_s().func_206888_e())
                    {
                        // This uses flag 2 and the same default state as the rubble pass.
                        region.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 2);
                    }
                }
            }
        }
    }

    static void removeOceanPortalRubble(WorldGenRegion region)
    {
        int originX = region.func_201679_a() * 16;
        int originZ = region.func_201680_b() * 16;
        BlockPos.Mutable pos = new BlockPos.Mutable();

        for (int x = originX; x < originX + 16; x++)
        {
            for (int z = originZ; z < originZ + 16; z++)
            {
                pos.func_181079_c(x, 0, z);
                // The biome is sampled once per column at y 0, so a whole column is either scanned
                // or skipped.
                if (!isOceanBiome(region.func_226691_t_(pos)))
                {
                    continue;
                }

                for (int y = 0; y < region.func_217301_I(); y++)
                {
                    pos.func_181079_c(x, y, z);
                    // Matching blocks outside ocean-category columns are left in place.
                    if (isPortalRubble(region.func_180495_p(pos)))
                    {
                        region.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 2);
                    }
                }
            }
        }
    }

    private static boolean isOceanBiome(Biome biome)
    {
        return biome.func_201856_r() == Biome.Category.OCEAN;
    }

    private static boolean isPortalRubble(BlockState state)
    {
        // A state counts as rubble if it is either of two specific blocks or carries the Forge
        // obsidian tag.
        return state.func_203425_a(Blocks.field_196814_hQ)
                || state.func_203425_a(Blocks.field_235399_ni_)
                || state.func_235714_a_(Tags.Blocks.OBSIDIAN);
    }
}
