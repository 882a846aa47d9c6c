// Stand-in for Minecraft's SpikeFeature: ten obsidian columns around the origin, each placed with the chunk that holds its centre.
package net.minecraft.world.level.levelgen.feature;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.util.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.levelgen.feature.configurations.*;

public class SpikeFeature extends Feature<SpikeConfiguration> {
	public static List<EndSpike> getSpikesForLevel(WorldGenLevel level) {
		List<EndSpike> spikes = new ArrayList<>();
		// Fixed layout with radius 2 for every spike; Minecraft derives spike radii and heights
		// from the world seed.
		for (int i = 0; i < 10; i++) {
			double angle = Math.PI * i / 5;
			spikes.add(new EndSpike(Mth.floor(42 * Math.cos(angle)), Mth.floor(42 * Math.sin(angle)), 2, 70 + 4 * i));
		}
		return spikes;
	}

	@Override
	public boolean place(FeaturePlaceContext<SpikeConfiguration> context) {
		WorldGenLevel level = context.level();
		for (EndSpike spike : context.config().spikes().isEmpty() ? getSpikesForLevel(level) : context.config().spikes()) {
			if (spike.centerX() >> 4 != context.origin().getX() >> 4 || spike.centerZ() >> 4 != context.origin().getZ() >> 4) {
				continue;
			}
			int x = spike.centerX();
			int z = spike.centerZ();
			int radius = spike.radius();
			// Only obsidian is placed, with no end crystal, fire or iron-bar cage as in Minecraft.
			for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(x - radius, level.getMinBuildHeight(), z - radius), new BlockPos(x + radius, spike.height(), z + radius))) {
				if ((pos.getX() - x) * (pos.getX() - x) + (pos.getZ() - z) * (pos.getZ() - z) <= radius * radius) {
					level.setBlock(pos, Blocks.OBSIDIAN.defaultBlockState(), 2);
				}
			}
		}
		return true;
	}

	public record EndSpike(int centerX, int centerZ, int radius, int height) {}
}
