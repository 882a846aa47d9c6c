/*
 * Pairs End gateways in End levels whose chunk generator is a VoidDimensionChunkGenerator with
 * gateways on a far outer ring, and builds platforms for both ends. A per-dimension countdown lets
 * each tick run a scan once every 41 ticks. The scan walks 20 evenly spaced angles. Where a loaded
 * gateway stands on the inner ring, it adds a platform, points that gateway at the outer ring at
 * the same angle, loads and builds the outer gateway if it is missing, and points it back.
 */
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
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public class EndGatewayHandler {
    private static final int SOURCE_RADIUS = 96;
    private static final int OUTER_RADIUS = 1024;
    private static final int GATEWAY_Y = 75;
    private static final int CHECK_INTERVAL_TICKS = 40;

    /**
     * Ticks left before the next scan, keyed by dimension. A missing key counts as zero, so a
     * level seen for the first time is scanned on its first tick.
     */
    private final Map<ResourceKey<Level>, Integer> tickCooldowns = new HashMap<>();

    @SubscribeEvent
    public void onWorldUnload(LevelEvent.Unload event) {
        if (!(event.getLevel() instanceof ServerLevel world)) {
            return;
        }
        tickCooldowns.remove(world.dimension());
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

        // The countdown is reset before scanning: the next 40 ticks count it down from 40 to 0,
        // and the 41st tick scans again.
        tickCooldowns.put(dimension, CHECK_INTERVAL_TICKS);

        // Twenty steps of π/10 cover the full circle, giving one gateway slot per index.
        for (int i = 0; i < 20; i++) {
            BlockPos source = gatewayPos(SOURCE_RADIUS, i);
            // A source is only checked when its whole 5×5×5 area is already loaded; this pass
            // never loads chunks around the inner ring.
            if (!hasChunksForGateway(world, source)) {
                continue;
            }
            if (!world.getBlockState(source).is(Blocks.END_GATEWAY)) {
                continue;
            }
            BlockPos target = gatewayPos(OUTER_RADIUS, i);
            prepareGatewayPair(world, source, target);
        }
    }

    private static boolean isVoidEnd(ServerLevel world) {
        return world.dimension() == Level.END && world.getChunkSource().getGenerator() instanceof VoidDimensionChunkGenerator;
    }

    private static BlockPos gatewayPos(int radius, int index) {
        // For example, index 0 gives angle -π. With radius 96, x = floor(-96.0) = -96, and z =
        // floor(96·sin(-π)), a tiny negative double, which floors to -1.
        double angle = -Math.PI + 0.3141592653589793D * index;
        int x = Mth.floor(radius * Math.cos(angle));
        int z = Mth.floor(radius * Math.sin(angle));
        return new BlockPos(x, GATEWAY_Y, z);
    }

    private static void prepareGatewayPair(ServerLevel world, BlockPos source, BlockPos target) {
        ensurePlatform(world, source.below());
        setGatewayExit(world, source, target);

        // Unlike the source, the target's chunks are requested here, so the platform and gateway
        // placement below find them loaded instead of skipping.
        ensureChunksForGateway(world, target);
        ensurePlatform(world, target.below());

        // An existing gateway is only retargeted, so repeated scans don't rebuild it.
        if (world.getBlockState(target).is(Blocks.END_GATEWAY)) {
            setGatewayExit(world, target, source);
        } else {
            placeGateway(world, target);
            setGatewayExit(world, target, source);
        }
        // This runs again because placeGateway sets the corners of the 3×3 layer one block below
        // the gateway to air, which would leave holes in the platform.
        ensurePlatform(world, target.below());
    }

    /**
     * Fills only air in the 5×5 layer at center's height and keeps any existing blocks. It does
     * nothing unless that whole layer is loaded.
     */
    private static void ensurePlatform(ServerLevel world, BlockPos center) {
        if (!world.hasChunksAt(center.offset(-2, 0, -2), center.offset(2, 0, 2))) {
            return;
        }
        for (BlockPos pos : BlockPos.betweenClosed(center.offset(-2, 0, -2), center.offset(2, 0, 2))) {
            if (world.getBlockState(pos).isAir()) {
                world.setBlockAndUpdate(pos, Blocks.OBSIDIAN.defaultBlockState());
            }
        }
    }

    private static void placeGateway(ServerLevel world, BlockPos center) {
        if (!hasChunksForGateway(world, center)) {
            return;
        }
        // Builds a 3×5×3 frame. The gateway sits at the center with air around it at its own
        // height, and bedrock runs straight up and down two blocks from it. One block above and
        // below, the side-middle spots are bedrock and the corners are air. The rest of the top
        // and bottom layers is air.
        for (BlockPos pos : BlockPos.betweenClosed(center.offset(-1, -2, -1), center.offset(1, 2, 1))) {
            boolean sameX = pos.getX() == center.getX();
            boolean sameY = pos.getY() == center.getY();
            boolean sameZ = pos.getZ() == center.getZ();
            boolean cap = Math.abs(pos.getY() - center.getY()) == 2;
            if (sameX && sameY && sameZ) {
                world.setBlockAndUpdate(pos, Blocks.END_GATEWAY.defaultBlockState());
            } else if (sameY) {
                world.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
            } else if (cap && sameX && sameZ) {
                world.setBlockAndUpdate(pos, Blocks.BEDROCK.defaultBlockState());
            } else if ((!sameX && !sameZ) || cap) {
                world.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
            } else {
                world.setBlockAndUpdate(pos, Blocks.BEDROCK.defaultBlockState());
            }
        }
    }

    private static void setGatewayExit(ServerLevel world, BlockPos gatewayPos, BlockPos exitPos) {
        if (!world.isLoaded(gatewayPos)) {
            return;
        }
        BlockEntity blockEntity = world.getBlockEntity(gatewayPos);
        if (blockEntity instanceof TheEndGatewayBlockEntity gateway) {
            gateway.setExitPosition(exitPos, false);
            gateway.setChanged();
        }
    }

    private static boolean hasChunksForGateway(ServerLevel world, BlockPos center) {
        return world.hasChunksAt(center.offset(-2, -2, -2), center.offset(2, 2, 2));
    }

    private static void ensureChunksForGateway(ServerLevel world, BlockPos center) {
        // The arithmetic shift rounds toward negative infinity, so x = -1 falls in chunk -1, not
        // 0. A 5-block span touches at most two chunks per axis.
        int minChunkX = (center.getX() - 2) >> 4;
        int maxChunkX = (center.getX() + 2) >> 4;
        int minChunkZ = (center.getZ() - 2) >> 4;
        int maxChunkZ = (center.getZ() + 2) >> 4;
        for (int chunkX = minChunkX; chunkX <= maxChunkX; chunkX++) {
            for (int chunkZ = minChunkZ; chunkZ <= maxChunkZ; chunkZ++) {
                world.getChunk(chunkX, chunkZ);
            }
        }
    }
}
