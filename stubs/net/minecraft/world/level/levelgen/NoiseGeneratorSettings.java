// Stand-in for Minecraft's NoiseGeneratorSettings: the three built-in ones.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

/**
 * Only these three keys resolve, each to fixed values; Minecraft's noise settings hold more fields
 * and its codec also accepts data-pack entries.
 */
public record NoiseGeneratorSettings(int minY, int height, BlockState defaultBlock, int seaLevel) {
	public static final ResourceKey<NoiseGeneratorSettings> OVERWORLD = key("overworld");
	public static final ResourceKey<NoiseGeneratorSettings> NETHER = key("nether");
	public static final ResourceKey<NoiseGeneratorSettings> END = key("end");

	public static final Codec<Holder<NoiseGeneratorSettings>> CODEC = json -> {
		ResourceKey<NoiseGeneratorSettings> key = ResourceKey.create(Registries.NOISE_SETTINGS, ResourceLocation.parse(json.getAsString()));
		if (key != OVERWORLD && key != NETHER && key != END) {
			throw new IllegalArgumentException("Unknown noise settings " + json);
		}
		// The End's stand-in sea level gives its flat terrain a height.
		return new Holder<>(key, key == OVERWORLD ? new NoiseGeneratorSettings(-64, 384, Blocks.STONE.defaultBlockState(), 63)
			: new NoiseGeneratorSettings(0, 256, (key == NETHER ? Blocks.NETHERRACK : Blocks.END_STONE).defaultBlockState(), key == NETHER ? 32 : 48));
	};

	private static ResourceKey<NoiseGeneratorSettings> key(String name) { return ResourceKey.create(Registries.NOISE_SETTINGS, ResourceLocation.withDefaultNamespace(name)); }
}
