/*
 * Keeps one end stone block at (0,64,0) in an End whose chunk generator is
 * VoidDimensionChunkGenerator. Both the level-load and the pre-tick handler run the same check on
 * every server level. ensurePodiumAnchor filters out other dimensions and generators, waits for
 * the chunk to be loaded, and fills the spot only while it is air, so any block already there is
 * kept.
 */
package com.cyvelor.void1block.world;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public class EndPodiumSupportHandler
{
	private static final BlockPos PODIUM_ANCHOR_POS = new BlockPos(0, 64, 0);

	@SubscribeEvent
	public void onWorldLoad(LevelEvent.Load event)
	{
		if (event.getLevel() instanceof ServerLevel world)
		{
			ensurePodiumAnchor(world);
		}
	}

	@SubscribeEvent
	public void onWorldTick(LevelTickEvent.Pre event)
	{
		if (event.getLevel() instanceof ServerLevel world)
		{
			ensurePodiumAnchor(world);
		}
	}

	private static void ensurePodiumAnchor(ServerLevel world)
	{
		if (world.dimension() != Level.END || !(world.getChunkSource().getGenerator() instanceof VoidDimensionChunkGenerator))
		{
			return;
		}
		// Returns until the chunk holding the anchor is loaded, so the per-tick call does not pull
		// that chunk in just to inspect it.
		if (!world.hasChunkAt(PODIUM_ANCHOR_POS))
		{
			return;
		}
		if (world.getBlockState(PODIUM_ANCHOR_POS).isAir())
		{
			world.setBlockAndUpdate(PODIUM_ANCHOR_POS, Blocks.END_STONE.defaultBlockState());
		}
	}
}
