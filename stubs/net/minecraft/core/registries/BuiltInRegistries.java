// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import com.mojang.serialization.*;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.levelgen.*;

public final class BuiltInRegistries {
	public static final Registry<Registry<?>> REGISTRY = new Registry<>();
	public static final DefaultedRegistry<Block> BLOCK = new DefaultedRegistry<>(ResourceLocation.withDefaultNamespace("air"));
	public static final Registry<MapCodec<? extends ChunkGenerator>> CHUNK_GENERATOR = new Registry<>();

	static {
		REGISTRY.register(Registries.BLOCK.location(), BLOCK);
		REGISTRY.register(Registries.CHUNK_GENERATOR.location(), CHUNK_GENERATOR);
		// Only noise is registered; Minecraft also registers flat and debug generators.
		CHUNK_GENERATOR.register(ResourceLocation.withDefaultNamespace("noise"), NoiseBasedChunkGenerator.CODEC);
	}
}
