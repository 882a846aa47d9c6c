// Stand-in for Minecraft's EndPodiumFeature: a bedrock bowl with a pillar, holding end portal blocks while active.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.levelgen.feature.configurations.*;

public class EndPodiumFeature extends Feature<NoneFeatureConfiguration> {
	private final boolean active;

	public EndPodiumFeature(boolean active) { this.active = active; }

	@Override
	public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		BlockPos origin = context.origin();
		// Unlike Minecraft's podium, no wall torches are placed on the central pillar.
		for (BlockPos pos : BlockPos.betweenClosed(origin.offset(-3, -1, -3), origin.offset(3, 3, 3))) {
			int dx = pos.getX() - origin.getX();
			int dz = pos.getZ() - origin.getZ();
			int distance = dx * dx + dz * dz;
			boolean inside = pos.getY() == origin.getY() && distance > 0 && distance <= 5;
			if (distance == 0 || distance <= 12 && pos.getY() <= origin.getY() && !inside) {
				context.level().setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 2);
			} else if (inside) {
				context.level().setBlock(pos, (active ? Blocks.END_PORTAL : Blocks.AIR).defaultBlockState(), 2);
			}
		}
		return true;
	}
}
