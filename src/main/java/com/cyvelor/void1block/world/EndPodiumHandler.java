/*
 * Rebuilds the exit podium at the origin of End levels whose chunk generator is a
 * VoidDimensionChunkGenerator, so that it matches whether an end portal is present there. When
 * such a level loads, the podium is placed in the state found and that state is recorded. After
 * that, a per-dimension countdown lets each tick check once every 41 ticks, and the podium is
 * placed again only when the portal state differs from the recorded one. Unloading a level forgets
 * both records.
 */
package com.cyvelor.void1block.world;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.EndPodiumFeature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public class EndPodiumHandler {
    private static final BlockPos PODIUM_POS = new BlockPos(0, 64, 0);
    private static final int CHECK_INTERVAL_TICKS = 40;

    /**
     * Portal state last placed for each dimension. A missing entry makes the next check place the
     * podium.
     */
    private final Map<ResourceKey<Level>, Boolean> lastActiveStates = new HashMap<>();
    private final Map<ResourceKey<Level>, Integer> tickCooldowns = new HashMap<>();

    @SubscribeEvent
    public void onWorldLoad(LevelEvent.Load event) {
        if (!(event.getLevel() instanceof ServerLevel world) || !isVoidEnd(world)) {
            return;
        }

        boolean active = hasEndPortal(world);
        placePodium(world, active);
        lastActiveStates.put(world.dimension(), active);
        // The countdown starts full, so the first check on a tick comes 41 ticks after loading
        // instead of repeating the placement just done.
        tickCooldowns.put(world.dimension(), CHECK_INTERVAL_TICKS);
    }

    @SubscribeEvent
    public void onWorldUnload(LevelEvent.Unload event) {
        if (!(event.getLevel() instanceof ServerLevel world)) {
            return;
        }
        ResourceKey<Level> dimension = world.dimension();
        lastActiveStates.remove(dimension);
        tickCooldowns.remove(dimension);
    }

    @SubscribeEvent
    public void onWorldTick(LevelTickEvent.Post event) {
        if (!(event.getLevel() instanceof ServerLevel world) || !isVoidEnd(world)) {
            return;
        }

        ResourceKey<Level> dimension = world.dimension();
        int tickCooldown = tickCooldowns.getOrDefault(dimension, 0);
        if (tickCooldown > 0) {
            tickCooldowns.put(dimension, tickCooldown - 1);
            return;
        }

        tickCooldowns.put(dimension, CHECK_INTERVAL_TICKS);

        boolean active = hasEndPortal(world);
        Boolean lastActiveState = lastActiveStates.get(dimension);
        if (lastActiveState == null || lastActiveState != active) {
            placePodium(world, active);
            lastActiveStates.put(dimension, active);
        }
    }

    private static boolean isVoidEnd(ServerLevel world) {
        return world.dimension() == Level.END && world.getChunkSource().getGenerator() instanceof VoidDimensionChunkGenerator;
    }

    private static boolean hasEndPortal(ServerLevel world) {
        // Looks for any end portal block in a 9×9 square at the podium's height, y = 64. One such
        // block is enough to count as active.
        for (BlockPos pos : BlockPos.betweenClosed(PODIUM_POS.offset(-4, 0, -4), PODIUM_POS.offset(4, 0, 4))) {
            if (world.getBlockState(pos).is(Blocks.END_PORTAL)) {
                return true;
            }
        }
        return false;
    }

    private static void placePodium(ServerLevel world, boolean active) {
        // The podium is built through EndPodiumFeature with a new random source and an empty
        // Optional for the top-level feature, using PODIUM_POS as the origin.
        new EndPodiumFeature(active).place(new FeaturePlaceContext<>(
            Optional.empty(),
            world,
            world.getChunkSource().getGenerator(),
            RandomSource.create(),
            PODIUM_POS,
            NoneFeatureConfiguration.INSTANCE
        ));
    }
}
