// Stand-in for Minecraft 1.21.1's NoiseGeneratorSettings: the built-in settings, by registry reference.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public record NoiseGeneratorSettings(int minY, int height, BlockState defaultBlock, int seaLevel) {
	public static final ResourceKey<NoiseGeneratorSettings> OVERWORLD = key("overworld");
	public static final ResourceKey<NoiseGeneratorSettings> NETHER = key("nether");
	public static final ResourceKey<NoiseGeneratorSettings> END = key("end");

	public static final Codec<Holder<NoiseGeneratorSettings>> CODEC = json -> {
		ResourceKey<NoiseGeneratorSettings> key = ResourceKey.create(Registries.NOISE_SETTINGS, ResourceLocation.parse(json.getAsString()));
		if (key == OVERWORLD) { return settings(key, -64, 384, Blocks.STONE, 63); }
		if (key == NETHER) { return settings(key, 0, 256, Blocks.NETHERRACK, 32); }
		if (key == END) {
			// The End's terrain here is a flat stand-in, filled up to this sea level.
			return settings(key, 0, 256, Blocks.END_STONE, 48);
		}
		throw new IllegalArgumentException("Unknown noise settings " + json);
	};

	private static ResourceKey<NoiseGeneratorSettings> key(String name) { return ResourceKey.create(Registries.NOISE_SETTINGS, ResourceLocation.withDefaultNamespace(name)); }

	private static Holder<NoiseGeneratorSettings> settings(ResourceKey<NoiseGeneratorSettings> key, int minY, int height, Block defaultBlock, int seaLevel) {
		return new Holder<>(key, new NoiseGeneratorSettings(minY, height, defaultBlock.defaultBlockState(), seaLevel));
	}
}
