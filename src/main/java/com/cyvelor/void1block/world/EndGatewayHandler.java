package com.cyvelor.void1block.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.TheEndGatewayBlockEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EndGatewayHandler {
    private static final int SOURCE_RADIUS = 96;
    private static final int OUTER_RADIUS = 1024;
    private static final int GATEWAY_Y = 75;
    private static final int CHECK_INTERVAL_TICKS = 40;

    /**
     * Countdown kept per dimension. A missing entry counts as 0, so the first tick after load, or
     * after unload, runs the scan at once.
     */
    private final Map<ResourceKey<Level>, Integer> tickCooldowns = new HashMap<>();

    @SubscribeEvent
    public void onWorldUnload(LevelEvent.Unload event) {
        if (!(event.getLevel() instanceof ServerLevel world)) {
            return;
        }
        tickCooldowns.remove(world.m_46472_());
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

        // The cooldown is reset before the scan, so it runs on one tick in 41: forty skipped
        // ticks, then one run.
        tickCooldowns.put(dimension, CHECK_INTERVAL_TICKS);

        // There are twenty slots around a circle. Sources whose chunks are unloaded, or that hold
        // no gateway block, are skipped. Every run pairs each remaining source again.
        for (int i = 0; i < 20; i++) {
            BlockPos source = gatewayPos(SOURCE_RADIUS, i);
            if (!hasChunksForGateway(world, source)) {
                continue;
            }
            if (!world.m_8055_(source).m_60713_(Blocks.f_50446_)) {
                continue;
            }
            BlockPos target = gatewayPos(OUTER_RADIUS, i);
            prepareGatewayPair(world, source, target);
        }
    }

    private static boolean isVoidEnd(ServerLevel world) {
        return world.m_46472_() == Level.f_46430_ && world.m_7726_().m_8481_() instanceof VoidDimensionChunkGenerator;
    }

    private static BlockPos gatewayPos(int radius, int index) {
        // 0.3141592653589793 is π/10, so the twenty indices cover the whole circle from -π. Index
        // 5 lands near -π/2 and index 10 near 0.
        double angle = -Math.PI + 0.3141592653589793D * index;
        int x = Mth.m_14107_(radius * Math.cos(angle));
        int z = Mth.m_14107_(radius * Math.sin(angle));
        return new BlockPos(x, GATEWAY_Y, z);
    }

    private static void prepareGatewayPair(ServerLevel world, BlockPos source, BlockPos target) {
        ensurePlatform(world, source.m_7495_());
        setGatewayExit(world, source, target);

        // The target at radius 1024 may be unloaded. Its chunks are requested first so the
        // platform and gateway steps below can reach them.
        ensureChunksForGateway(world, target);
        ensurePlatform(world, target.m_7495_());

        if (world.m_8055_(target).m_60713_(Blocks.f_50446_)) {
            setGatewayExit(world, target, source);
        } else {
            placeGateway(world, target);
            setGatewayExit(world, target, source);
        }
        // placeGateway turns the diagonal corners of the layer below the target into air, so this
        // pass refills them.
        ensurePlatform(world, target.m_7495_());
    }

    private static void ensurePlatform(ServerLevel world, BlockPos center) {
        // Does nothing unless the whole 5x5 square is loaded. It fills only air, so existing
        // blocks stay.
        if (!world.m_46832_(center.m_7918_(-2, 0, -2), center.m_7918_(2, 0, 2))) {
            return;
        }
        for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-2, 0, -2), center.m_7918_(2, 0, 2))) {
            if (world.m_8055_(pos).m_60795_()) {
                world.m_46597_(pos, Blocks.f_50080_.m_49966_());
            }
        }
    }

    private static void placeGateway(ServerLevel world, BlockPos center) {
        if (!hasChunksForGateway(world, center)) {
            return;
        }
        // The gateway sits in the centre of a 3x3x5 volume. The rest of the centre layer becomes
        // air. One layer up and down, the centre and its four side neighbours get the solid block
        // and the corners become air. Two layers up and down, only the centre cell is solid.
        for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-1, -2, -1), center.m_7918_(1, 2, 1))) {
            boolean sameX = pos.m_123341_() == center.m_123341_();
            boolean sameY = pos.m_123342_() == center.m_123342_();
            boolean sameZ = pos.m_123343_() == center.m_123343_();
            boolean cap = Math.abs(pos.m_123342_() - center.m_123342_()) == 2;
            if (sameX && sameY && sameZ) {
                world.m_46597_(pos, Blocks.f_50446_.m_49966_());
            } else if (sameY) {
                world.m_46597_(pos, Blocks.f_50016_.m_49966_());
            } else if (cap && sameX && sameZ) {
                world.m_46597_(pos, Blocks.f_50752_.m_49966_());
            } else if ((!sameX && !sameZ) || cap) {
                world.m_46597_(pos, Blocks.f_50016_.m_49966_());
            } else {
                world.m_46597_(pos, Blocks.f_50752_.m_49966_());
            }
        }
    }

    private static void setGatewayExit(ServerLevel world, BlockPos gatewayPos, BlockPos exitPos) {
        if (!world.m_46805_(gatewayPos)) {
            return;
        }
        BlockEntity blockEntity = world.m_7702_(gatewayPos);
        if (blockEntity instanceof TheEndGatewayBlockEntity gateway) {
            gateway.m_59955_(exitPos, false);
            gateway.m_6596_();
        }
    }

    private static boolean hasChunksForGateway(ServerLevel world, BlockPos center) {
        return world.m_46832_(center.m_7918_(-2, -2, -2), center.m_7918_(2, 2, 2));
    }

    private static void ensureChunksForGateway(ServerLevel world, BlockPos center) {
        // >> 4 floors toward negative infinity, so negative coordinates map correctly. Example: x
        // = -1024 spans chunks -65 (from -1026) to -64 (from -1022).
        int minChunkX = (center.m_123341_() - 2) >> 4;
        int maxChunkX = (center.m_123341_() + 2) >> 4;
        int minChunkZ = (center.m_123343_() - 2) >> 4;
        int maxChunkZ = (center.m_123343_() + 2) >> 4;
        for (int chunkX = minChunkX; chunkX <= maxChunkX; chunkX++) {
            for (int chunkZ = minChunkZ; chunkZ <= maxChunkZ; chunkZ++) {
                world.m_6325_(chunkX, chunkZ);
            }
        }
    }
}
