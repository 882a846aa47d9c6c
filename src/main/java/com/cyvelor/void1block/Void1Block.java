/*
 * Wires the mod up at load time. Its common config goes to the mod container, two chunk generator
 * codecs are queued on the mod bus for the chunk generator registry, and five handler instances
 * join the game bus. The codecs enter the registry only once the mod bus fires RegisterEvent, so
 * nothing can decode the mod's generators before that.
 */
package com.cyvelor.void1block;

import com.cyvelor.void1block.config.Void1BlockConfig;
import com.cyvelor.void1block.world.DragonFogHandler;
import com.cyvelor.void1block.world.EndGatewayHandler;
import com.cyvelor.void1block.world.EndPodiumHandler;
import com.cyvelor.void1block.world.EndPodiumSupportHandler;
import com.cyvelor.void1block.world.OneBlockChunkGenerator;
import com.cyvelor.void1block.world.OneBlockSpawnHandler;
import com.cyvelor.void1block.world.VoidDimensionChunkGenerator;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's start: registers its config, its chunk generators and its handlers.
 */
@Mod("void1block")
public class Void1Block
{
    public Void1Block(IEventBus modEventBus, ModContainer modContainer)
    {
        modContainer.registerConfig(ModConfig.Type.COMMON, Void1BlockConfig.SPEC);

        // The namespace makes the ids void1block:one_block and void1block:void_dimension, the
        // types a world preset names to use them.
        DeferredRegister<MapCodec<? extends ChunkGenerator>> chunkGenerators = DeferredRegister.create(Registries.CHUNK_GENERATOR, "void1block");
        chunkGenerators.register("one_block", () -> OneBlockChunkGenerator.CODEC);
        chunkGenerators.register("void_dimension", () -> VoidDimensionChunkGenerator.CODEC);
        chunkGenerators.register(modEventBus);

        // Instances are registered, so each handler's non-static subscriber methods receive the
        // game events.
        NeoForge.EVENT_BUS.register(new OneBlockSpawnHandler());
        NeoForge.EVENT_BUS.register(new EndPodiumSupportHandler());
        NeoForge.EVENT_BUS.register(new EndPodiumHandler());
        NeoForge.EVENT_BUS.register(new EndGatewayHandler());
        NeoForge.EVENT_BUS.register(new DragonFogHandler());
    }
}
