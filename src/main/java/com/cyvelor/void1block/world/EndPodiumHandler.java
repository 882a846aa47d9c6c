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
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EndPodiumHandler {
    private static final BlockPos PODIUM_POS = new BlockPos(0, 64, 0);
    private static final int CHECK_INTERVAL_TICKS = 40;

    /**
     * Podium state last placed per dimension. The podium is rebuilt only when the scan disagrees
     * with it or no state is known.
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
        lastActiveStates.put(world.m_46472_(), active);
        // Loading has just placed the podium, so the first tick check waits a full interval.
        tickCooldowns.put(world.m_46472_(), CHECK_INTERVAL_TICKS);
    }

    @SubscribeEvent
    public void onWorldUnload(LevelEvent.Unload event) {
        if (!(event.getLevel() instanceof ServerLevel world)) {
            return;
        }
        ResourceKey<Level> dimension = world.m_46472_();
        lastActiveStates.remove(dimension);
        tickCooldowns.remove(dimension);
    }

    @SubscribeEvent
    public void onWorldTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel world) || !isVoidEnd(world)) {
            return;
        }

        ResourceKey<Level> dimension = world.m_46472_();
        int tickCooldown = tickCooldowns.getOrDefault(dimension, 0);
        if (tickCooldown > 0) {
            tickCooldowns.put(dimension, tickCooldown - 1);
            return;
        }

        // The cooldown is reset before checking, giving one check every 41 ticks.
        tickCooldowns.put(dimension, CHECK_INTERVAL_TICKS);

        boolean active = hasEndPortal(world);
        Boolean lastActiveState = lastActiveStates.get(dimension);
        // A missing entry, for example after unload or with no load event seen, forces a
        // placement.
        if (lastActiveState == null || lastActiveState != active) {
            placePodium(world, active);
            lastActiveStates.put(dimension, active);
        }
    }

    private static boolean isVoidEnd(ServerLevel world) {
        return world.m_46472_() == Level.f_46430_ && world.m_7726_().m_8481_() instanceof VoidDimensionChunkGenerator;
    }

    private static boolean hasEndPortal(ServerLevel world) {
        // Scans only the 9x9 square at y=64 around the origin. A single matching block makes the
        // state active.
        for (BlockPos pos : BlockPos.m_121940_(PODIUM_POS.m_7918_(-4, 0, -4), PODIUM_POS.m_7918_(4, 0, 4))) {
            if (world.m_8055_(pos).m_60713_(Blocks.f_50257_)) {
                return true;
            }
        }
        return false;
    }

    private static void placePodium(ServerLevel world, boolean active) {
        // Builds a fresh context on each call, at PODIUM_POS, with the level's own chunk
        // generator.
        new EndPodiumFeature(active).m_142674_(new FeaturePlaceContext<>(
            Optional.empty(),
            world,
            world.m_7726_().m_8481_(),
            RandomSource.m_216327_(),
            PODIUM_POS,
            NoneFeatureConfiguration.f_67816_
        ));
    }
}
