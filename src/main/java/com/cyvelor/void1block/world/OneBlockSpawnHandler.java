/*
 * Sets up and maintains the overworld spawn of worlds built by OneBlockChunkGenerator. Spawn
 * creation is redirected to (0,64,0), and the default spawn is set again on load and after every
 * tick. Per-level SavedData flags make the tick-time setup and the bonus chest attempt run at most
 * once, even across restarts. Logins and respawns repair a missing starter block, try the bonus
 * chest, and move any player below y 1 back onto the block.
 */
package com.cyvelor.void1block.world;

import com.cyvelor.void1block.config.Void1BlockConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.RandomizableContainer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public class OneBlockSpawnHandler
{
    public static final BlockPos SPAWN_BLOCK_POS = new BlockPos(0, 63, 0);
    public static final BlockPos PLAYER_SPAWN_POS = new BlockPos(0, 64, 0);

    private static final BlockPos BONUS_CHEST_POS = new BlockPos(1, 64, 0);
    /**
     * Players whose Y is below this when they log in or respawn are teleported back to the spawn
     * position.
     */
    private static final double VOID_RESCUE_Y = 1.0D;

    @SubscribeEvent
    public void onCreateSpawnPosition(LevelEvent.CreateSpawnPosition event)
    {
        if (!(event.getLevel() instanceof ServerLevel world))
        {
            return;
        }
        if (!isOneBlockWorld(world))
        {
            return;
        }

        event.getSettings().setSpawn(PLAYER_SPAWN_POS, 0.0F);
        // Cancelling marks the spawn as already chosen, so the server's own search for solid
        // ground is skipped in a world that has almost none.
        event.setCanceled(true);
    }

    @SubscribeEvent
    public void onWorldLoad(LevelEvent.Load event)
    {
        if (event.getLevel() instanceof ServerLevel world && isOneBlockWorld(world))
        {
            world.setDefaultSpawnPos(PLAYER_SPAWN_POS, 0.0F);
        }
    }

    @SubscribeEvent
    public void onWorldTick(LevelTickEvent.Post event)
    {
        if (!(event.getLevel() instanceof ServerLevel world))
        {
            return;
        }

        if (isOneBlockWorld(world))
        {
            // Cheap after the first successful run, because ensureInitialSpawnSetup returns as
            // soon as its saved flag is set.
            ensureInitialSpawnSetup(world);
            // Re-applied after every tick, so any other change to the overworld spawn is reverted
            // by the next tick.
            world.setDefaultSpawnPos(PLAYER_SPAWN_POS, 0.0F);
        }
    }

    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event)
    {
        // The level checked is the one the player is in, so a player who respawns in another
        // dimension gets none of the repairs below.
        if (!(event.getEntity() instanceof ServerPlayer player) || !(player.level() instanceof ServerLevel world))
        {
            return;
        }

        if (isOneBlockWorld(world))
        {
            ensureSpawnBlock(world);
            ensureBonusChest(world);
            rescuePlayerIfUnsafe(player);
        }
    }

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event)
    {
        if (!(event.getEntity() instanceof ServerPlayer player) || !(player.level() instanceof ServerLevel world))
        {
            return;
        }

        if (isOneBlockWorld(world))
        {
            ensureSpawnBlock(world);
            ensureBonusChest(world);
            rescuePlayerIfUnsafe(player);
        }
    }

    private static boolean isOneBlockWorld(ServerLevel world)
    {
        return world.dimension() == Level.OVERWORLD && world.getChunkSource().getGenerator() instanceof OneBlockChunkGenerator;
    }

    private static void ensureSpawnBlock(ServerLevel world)
    {
        // Nothing is managed when the config turns it off or when OneBlock Reborn owns the origin.
        if (!Void1BlockConfig.manageSpawnBlock() || Void1BlockConfig.shouldYieldSpawnBlockToOneBlockReborn())
        {
            return;
        }

        BlockState currentState = world.getBlockState(SPAWN_BLOCK_POS);
        BlockState configuredState = Void1BlockConfig.spawnBlock().defaultBlockState();
        // Only air is replaced, or bedrock when the configured block is not bedrock. With stone
        // configured, bedrock becomes stone, while a player-placed dirt block is left alone.
        if (currentState.is(Blocks.AIR) || (currentState.is(Blocks.BEDROCK) && !configuredState.is(Blocks.BEDROCK)))
        {
            world.setBlockAndUpdate(SPAWN_BLOCK_POS, configuredState);
        }
    }

    private static void rescuePlayerIfUnsafe(ServerPlayer player)
    {
        if (player.getY() < VOID_RESCUE_Y)
        {
            // Adds 0.5 to x and z to centre the player on the block, at y 64 on top of it, within
            // the current dimension.
            player.teleportTo(PLAYER_SPAWN_POS.getX() + 0.5D, PLAYER_SPAWN_POS.getY(), PLAYER_SPAWN_POS.getZ() + 0.5D);
        }
    }

    private static void ensureInitialSpawnSetup(ServerLevel world)
    {
        BonusChestData data = getBonusChestData(world);
        if (data.spawnPrepared)
        {
            return;
        }

        ensureSpawnBlock(world);
        ensureBonusChest(world);
        data.spawnPrepared = true;
        // Marks the data dirty so the flag is written to disk and the setup does not repeat after
        // a restart.
        data.setDirty();
    }

    private static void ensureBonusChest(ServerLevel world)
    {
        BonusChestData data = getBonusChestData(world);
        // Skipped once a chest attempt has been recorded, or when the world was created without
        // the bonus chest option.
        if (data.placed || !world.getServer().getWorldData().worldGenOptions().generateBonusChest())
        {
            return;
        }

        // The chest is placed only into air; if the spot is occupied, the attempt is still
        // recorded below and is never retried.
        if (world.getBlockState(BONUS_CHEST_POS).is(Blocks.AIR))
        {
            world.setBlockAndUpdate(BONUS_CHEST_POS, Blocks.CHEST.defaultBlockState());
            RandomizableContainer.setBlockEntityLootTable(world, world.getRandom(), BONUS_CHEST_POS, BuiltInLootTables.SPAWN_BONUS_CHEST);
        }

        data.placed = true;
        data.setDirty();
    }

    private static BonusChestData getBonusChestData(ServerLevel world)
    {
        // Loads this level's "void1block_bonus_chest" data from its data storage, or creates fresh
        // data with both flags false when none exists.
        return world.getDataStorage().computeIfAbsent(new SavedData.Factory<>(BonusChestData::new, BonusChestData::load), BonusChestData.ID);
    }

    public static class BonusChestData extends SavedData
    {
        private static final String ID = "void1block_bonus_chest";

        private boolean placed;
        private boolean spawnPrepared;

        private static BonusChestData load(CompoundTag tag, HolderLookup.Provider registries)
        {
            BonusChestData data = new BonusChestData();
            // Keys missing from an older save read as false, so that setup runs once on the next
            // load.
            data.placed = tag.getBoolean("Placed");
            data.spawnPrepared = tag.getBoolean("SpawnPrepared");
            return data;
        }

        @Override
        public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries)
        {
            tag.putBoolean("Placed", this.placed);
            tag.putBoolean("SpawnPrepared", this.spawnPrepared);
            return tag;
        }
    }
}
