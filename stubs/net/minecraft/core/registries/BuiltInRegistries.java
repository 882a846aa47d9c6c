// Stand-in for Minecraft 1.21.1's BuiltInRegistries.
package net.minecraft.core.registries;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;

public final class BuiltInRegistries {
	public static final Registry<Registry<?>> REGISTRY = new Registry<>();
	public static final DefaultedRegistry<Block> BLOCK = new DefaultedRegistry<>(ResourceLocation.withDefaultNamespace("air"));
	public static final Registry<MapCodec<? extends ChunkGenerator>> CHUNK_GENERATOR = new Registry<>();

	static {
		REGISTRY.register(Registries.BLOCK.location(), BLOCK);
		REGISTRY.register(Registries.CHUNK_GENERATOR.location(), CHUNK_GENERATOR);
		CHUNK_GENERATOR.register(ResourceLocation.withDefaultNamespace("noise"), NoiseBasedChunkGenerator.CODEC);
	}
}
