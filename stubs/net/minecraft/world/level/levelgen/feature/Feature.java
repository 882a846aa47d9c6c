// Stand-in for Minecraft 1.21.1's Feature.
package net.minecraft.world.level.levelgen.feature;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SpikeConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
	public static final Feature<SpikeConfiguration> END_SPIKE = new SpikeFeature();

	public abstract boolean place(FeaturePlaceContext<FC> context);

	public boolean place(FC config, WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
		return place(new FeaturePlaceContext<>(Optional.empty(), level, generator, random, origin, config));
	}
}
