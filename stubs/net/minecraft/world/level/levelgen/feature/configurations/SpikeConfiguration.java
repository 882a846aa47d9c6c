// Stand-in for Minecraft's SpikeConfiguration.
package net.minecraft.world.level.levelgen.feature.configurations;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.level.levelgen.feature.*;

public record SpikeConfiguration(boolean crystalInvulnerable, List<SpikeFeature.EndSpike> spikes, BlockPos crystalBeamTarget) implements FeatureConfiguration {}
