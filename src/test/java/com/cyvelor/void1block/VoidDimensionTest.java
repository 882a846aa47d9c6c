/*
 * Checks the Nether and End of the mod's preset under the void toggles. Void chunks stay empty or
 * hold only the End spikes, and the void End gets a podium support, an active portal, paired
 * gateways and no dragon fog. The Nether and an End built on the plain noise generator are left
 * alone. Each level starts the mod with its own config in a temporary directory, on a server
 * without the bonus chest.
 */
package com.cyvelor.void1block;

import static org.junit.jupiter.api.Assertions.*;

import com.cyvelor.void1block.example.*;
import com.cyvelor.void1block.world.*;
import com.google.gson.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.levelgen.feature.*;
import net.minecraft.world.level.storage.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.level.*;
import net.neoforged.neoforge.event.tick.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.*;

class VoidDimensionTest {
	/**
	 * The podium support is placed at, and checked at, this position.
	 */
	private static final BlockPos ANCHOR = new BlockPos(0, 64, 0);

	@TempDir
	Path gameDirectory;

	@Test
	void voidNetherIsEmptyWhileItsToggleIsOn() throws IOException {
		ServerLevel nether = level(Level.NETHER, "");
		assertEquals(0, ExampleHost.blocksIn(nether, 0, 0));
		VoidDimensionChunkGenerator generator = (VoidDimensionChunkGenerator) nether.getChunkSource().getGenerator();
		// The void base height is the lowest build height, which is 0 here.
		assertEquals(0, generator.getBaseHeight(0, 0, Heightmap.Types.WORLD_SURFACE_WG, nether, null));

		ServerLevel terrain = level(Level.NETHER, "voidNether = false");
		// With the toggle off, chunk (0, 0) holds 16 * 16 * 32 = 8192 non-air blocks, 32 full
		// layers.
		assertEquals(16 * 16 * 32, ExampleHost.blocksIn(terrain, 0, 0));
	}

	@Test
	void voidEndHoldsOnlyTheSpikesAndThePodiumSupport() throws IOException {
		ServerLevel end = level(Level.END, "");
		assertEquals(0, ExampleHost.blocksIn(end, 0, 0));
		assertEquals(0, ExampleHost.blocksIn(end, 1, 1));
		for (SpikeFeature.EndSpike spike : SpikeFeature.getSpikesForLevel(end)) {
			assertTrue(end.getBlockState(new BlockPos(spike.centerX(), 64, spike.centerZ())).is(Blocks.OBSIDIAN));
		}
		NeoForge.EVENT_BUS.post(new LevelTickEvent.Pre(end));
		assertTrue(end.getBlockState(ANCHOR).is(Blocks.END_STONE));
	}

	@Test
	void podiumSupportWaitsForItsChunkAndSparesOtherBlocksAndDimensions() throws IOException {
		ServerLevel end = level(Level.END, "");
		NeoForge.EVENT_BUS.post(new LevelTickEvent.Pre(end));
		// The anchor's chunk was never loaded, so the tick placed nothing; obsidian set afterwards
		// is not overwritten.
		assertFalse(end.hasChunkAt(ANCHOR));
		end.setBlockAndUpdate(ANCHOR, Blocks.OBSIDIAN.defaultBlockState());
		NeoForge.EVENT_BUS.post(new LevelTickEvent.Pre(end));
		assertTrue(end.getBlockState(ANCHOR).is(Blocks.OBSIDIAN));

		ServerLevel nether = level(Level.NETHER, "");
		nether.getChunk(0, 0);
		ServerLevel noiseEnd = noiseEnd();
		noiseEnd.getChunk(0, 0);
		// Neither the void Nether nor the noise End gets the support, though chunk (0, 0) is
		// loaded in both.
		for (ServerLevel level : new ServerLevel[] {nether, noiseEnd}) {
			NeoForge.EVENT_BUS.post(new LevelTickEvent.Pre(level));
			assertTrue(level.getBlockState(ANCHOR).isAir());
		}
	}

	@Test
	void podiumTurnsActiveAtTheFirstCheckAfterItsInterval() throws IOException {
		ServerLevel end = level(Level.END, "");
		NeoForge.EVENT_BUS.post(new LevelEvent.Load(end));
		// Loading the End places bedrock at (0, 63, 0) and leaves (1, 64, 0) as air.
		assertTrue(end.getBlockState(new BlockPos(0, 63, 0)).is(Blocks.BEDROCK));
		assertTrue(end.getBlockState(new BlockPos(1, 64, 0)).isAir());

		end.setBlockAndUpdate(new BlockPos(4, 64, -4), Blocks.END_PORTAL.defaultBlockState());
		// After forty ticks the podium is still air; the forty-first tick turns it into end
		// portal.
		for (int i = 0; i < 40; i++) { ExampleHost.tick(end); }
		assertTrue(end.getBlockState(new BlockPos(1, 64, 0)).isAir());
		ExampleHost.tick(end);
		assertTrue(end.getBlockState(new BlockPos(1, 64, 0)).is(Blocks.END_PORTAL));
	}

	@Test
	void innerGatewayIsPairedWithAnOuterOneAndEmptySlotsAreSkipped() throws IOException {
		ServerLevel end = level(Level.END, "");
		BlockPos inner = new BlockPos(0, 75, -96);
		// The expected outer gateway lies on the same x and y as the inner one, at z -1024.
		BlockPos outer = new BlockPos(0, 75, -1024);
		ExampleHost.placeGateway(end, inner);
		// The next slot's chunk is loaded but holds no gateway; its outer partner would be at (316, 75, -974).
		end.getChunk(1, -6);
		ExampleHost.tick(end);

		assertEquals(outer, ((TheEndGatewayBlockEntity) end.getBlockEntity(inner)).getExitPortal());
		assertEquals(inner, ((TheEndGatewayBlockEntity) end.getBlockEntity(outer)).getExitPortal());
		// Obsidian stands one below and two blocks off on x and z from the outer gateway.
		assertTrue(end.getBlockState(outer.offset(2, -1, 2)).is(Blocks.OBSIDIAN));
		// The skipped slot's outer chunk stays unloaded, so no gateway was made for it.
		assertFalse(end.hasChunkAt(new BlockPos(316, 75, -974)));
	}

	@Test
	void dragonFogIsClearedOnlyInTheVoidEnd() throws Exception {
		ServerLevel end = level(Level.END, "");
		ExampleHost.tick(end);
		assertFalse(ExampleHost.makesFog(end));
		ServerLevel noiseEnd = noiseEnd();
		ExampleHost.tick(noiseEnd);
		// The noise End keeps its fog.
		assertTrue(ExampleHost.makesFog(noiseEnd));
	}

	private ServerLevel level(ResourceKey<Level> dimension, String config) throws IOException {
		OneBlockOverworldTest.start(gameDirectory, config);
		// The server has the bonus chest option off.
		return ExampleHost.createLevel(ExampleHost.server(false), dimension, new HashMap<>());
	}

	// An End whose generator is the vanilla noise one rather than the void one.
	static ServerLevel noiseEnd() {
		// Built directly from a vanilla noise generator object, so no void toggle applies.
		ChunkGenerator generator = ChunkGenerator.CODEC.decode(JsonParser.parseString(
			"{\"type\": \"minecraft:noise\", \"biome_source\": {\"type\": \"minecraft:the_end\"}, \"settings\": \"minecraft:end\"}"));
		return new ServerLevel(ExampleHost.server(false), Level.END, generator, new DimensionDataStorage(new HashMap<>()));
	}
}
