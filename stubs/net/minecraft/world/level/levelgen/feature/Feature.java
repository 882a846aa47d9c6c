// Stand-in for Minecraft's Feature.
package net.minecraft.world.level.levelgen.feature;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.util.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.levelgen.feature.configurations.*;

public abstract class Feature<FC extends FeatureConfiguration> {
	public static final Feature<SpikeConfiguration> END_SPIKE = new SpikeFeature();

	public abstract boolean place(FeaturePlaceContext<FC> context);

	/**
	 * No write check here: Minecraft returns false without placing when the level cannot write at
	 * the origin.
	 */
	public boolean place(FC config, WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
		return place(new FeaturePlaceContext<>(Optional.empty(), level, generator, random, origin, config));
	}
}
