/*
 * Runs the overworld of the mod's preset through ExampleHost with a config written for each test.
 * It checks the spawn block, the pinned spawn, the repair of the spawn block on login and respawn,
 * the one-time bonus chest, and the handling of the two other mod ids the config names. Each test
 * writes config/void1block-common.toml into a fresh temporary game directory before starting the
 * mod, so the config in force is the one that test wrote.
 */
package com.cyvelor.void1block;

import static org.junit.jupiter.api.Assertions.*;

import com.cyvelor.void1block.config.*;
import com.cyvelor.void1block.example.*;
import com.cyvelor.void1block.world.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.storage.loot.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.event.level.*;
import net.neoforged.neoforge.registries.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.*;

class OneBlockOverworldTest {
	private static final BlockPos SPAWN_BLOCK = new BlockPos(0, 63, 0);
	private static final BlockPos CHEST = new BlockPos(1, 64, 0);
	/**
	 * The line ends in a newline so further keys can be appended, as in STONE + "manageSpawnBlock
	 * = false".
	 */
	private static final String STONE = "spawnBlock = \"minecraft:stone\"\n";

	@TempDir
	Path gameDirectory;

	@Test
	void startRegistersTheGeneratorAndTheSpawnHandler() throws IOException {
		ServerLevel level = overworld(STONE);
		assertInstanceOf(OneBlockChunkGenerator.class, level.getChunkSource().getGenerator());
		ExampleHost.tick(level);
		// One tick pins the spawn at (0, 64, 0), just above the spawn block at y 63.
		assertEquals(new BlockPos(0, 64, 0), level.getSharedSpawnPos());
		assertTrue(level.hasChunkAt(SPAWN_BLOCK));
	}

	@Test
	void overworldHoldsOnlyTheSpawnBlock() throws IOException {
		ServerLevel level = overworld(STONE);
		assertEquals(1, ExampleHost.blocksIn(level, 0, 0));
		assertTrue(level.getBlockState(SPAWN_BLOCK).is(Blocks.STONE));
		assertEquals(0, ExampleHost.blocksIn(level, 3, -2));
		OneBlockChunkGenerator generator = (OneBlockChunkGenerator) level.getChunkSource().getGenerator();
		// 64 is the first free y above the block at 63; no random state is needed, so null is
		// passed.
		assertEquals(64, generator.getBaseHeight(0, 0, Heightmap.Types.WORLD_SURFACE_WG, level, null));
		assertEquals(64, generator.getSpawnHeight(level));
	}

	@Test
	void spawnIsPinnedAndPlayersInTheVoidAreRescued() throws IOException {
		ServerLevel level = overworld(STONE);
		// A canceled event means the mod's fixed spawn replaces the vanilla spawn search.
		assertTrue(NeoForge.EVENT_BUS.post(new LevelEvent.CreateSpawnPosition(level, level.getServer().getWorldData().overworldData())).isCanceled());
		assertEquals(new BlockPos(0, 64, 0), level.getSharedSpawnPos());

		// With the spawn block gone, logging in restores it and moves the player from (10, 0.5,
		// 10) onto its centre, (0.5, 64, 0.5).
		level.setBlockAndUpdate(SPAWN_BLOCK, Blocks.AIR.defaultBlockState());
		ServerPlayer player = new ServerPlayer(level);
		player.setPos(10.0D, 0.5D, 10.0D);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		assertEquals(List.of(0.5D, 64.0D, 0.5D), List.of(player.getX(), player.getY(), player.getZ()));
		assertTrue(level.getBlockState(SPAWN_BLOCK).is(Blocks.STONE));

		// On respawn, bedrock at the spawn is replaced by the configured block, but the player
		// stays where they are.
		level.setBlockAndUpdate(SPAWN_BLOCK, Blocks.BEDROCK.defaultBlockState());
		player.setPos(10.0D, 1.0D, 10.0D);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, false));
		assertEquals(10.0D, player.getX());
		assertTrue(level.getBlockState(SPAWN_BLOCK).is(Blocks.STONE));

		// A grass block at the spawn survives a login even though the config asks for stone.
		level.setBlockAndUpdate(SPAWN_BLOCK, Blocks.GRASS_BLOCK.defaultBlockState());
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		assertTrue(level.getBlockState(SPAWN_BLOCK).is(Blocks.GRASS_BLOCK));
	}

	@Test
	void bonusChestIsPlacedOnceAndOnlyInAWorldMadeWithIt() throws IOException {
		start("");
		Map<String, CompoundTag> files = new HashMap<>();
		ServerLevel level = ExampleHost.createLevel(ExampleHost.server(true), Level.OVERWORLD, files);
		ExampleHost.tick(level);
		assertTrue(level.getBlockState(CHEST).is(Blocks.CHEST));
		assertEquals(BuiltInLootTables.SPAWN_BONUS_CHEST, ((RandomizableContainer) level.getBlockEntity(CHEST)).getLootTable());

		// Saving writes the saved data into files, and the restarted level reads that same map, so
		// the chest is not placed a second time.
		level.getDataStorage().save();
		ServerLevel restarted = ExampleHost.createLevel(ExampleHost.server(true), Level.OVERWORLD, files);
		ExampleHost.tick(restarted);
		logIn(restarted);
		assertTrue(restarted.getBlockState(CHEST).isAir());

		// A world made with the bonus chest option off gets no chest.
		ServerLevel without = ExampleHost.createLevel(ExampleHost.server(false), Level.OVERWORLD, new HashMap<>());
		ExampleHost.tick(without);
		logIn(without);
		assertTrue(without.getBlockState(CHEST).isAir());
	}

	@Test
	void configChoosesTheSpawnBlockAndItsRepair() throws IOException {
		assertTrue(overworld(STONE).getBlockState(SPAWN_BLOCK).is(Blocks.STONE));
		// An id that names no registered block falls back to the grass block.
		assertTrue(overworld("spawnBlock = \"othermod:missing\"").getBlockState(SPAWN_BLOCK).is(Blocks.GRASS_BLOCK));

		// Random Item Generator Resurrected registers the default spawn block, as that mod would.
		Block itemBlock = new Block();
		DeferredRegister<Block> blocks = DeferredRegister.create(Registries.BLOCK, Void1BlockConfig.RANDOM_ITEM_GENERATOR_MOD_ID);
		blocks.register("item_block", () -> itemBlock);
		IEventBus modEventBus = BusBuilder.builder().build();
		blocks.register(modEventBus);
		modEventBus.post(new RegisterEvent());
		// With that block registered, a string that is not a block id gives the registered item
		// block.
		assertTrue(overworld("spawnBlock = \"Not a block id!\"").getBlockState(SPAWN_BLOCK).is(itemBlock));

		ServerLevel unmanaged = overworld(STONE + "manageSpawnBlock = false");
		unmanaged.setBlockAndUpdate(SPAWN_BLOCK, Blocks.AIR.defaultBlockState());
		// With manageSpawnBlock set to false, the login repair does not run.
		logIn(unmanaged);
		assertTrue(unmanaged.getBlockState(SPAWN_BLOCK).isAir());
	}

	@Test
	void oneBlockRebornOwnsTheOriginWhileItsCompatibilityIsOn() throws IOException {
		// With the ONE_BLOCK_REBORN_MOD_ID mod loaded and compatibility left on, the origin stays
		// grass and is not repaired on login.
		ServerLevel level = overworld(STONE, Void1BlockConfig.ONE_BLOCK_REBORN_MOD_ID);
		assertTrue(level.getBlockState(SPAWN_BLOCK).is(Blocks.GRASS_BLOCK));
		level.setBlockAndUpdate(SPAWN_BLOCK, Blocks.AIR.defaultBlockState());
		logIn(level);
		assertTrue(level.getBlockState(SPAWN_BLOCK).isAir());

		// Turning compatibility off lets the configured stone be placed.
		ServerLevel own = overworld(STONE + "oneBlockRebornCompatibility = false", Void1BlockConfig.ONE_BLOCK_REBORN_MOD_ID);
		assertTrue(own.getBlockState(SPAWN_BLOCK).is(Blocks.STONE));
	}

	@Test
	void randomItemGeneratorIsDisabledOnlyWithBothModsAndItsBlock() throws IOException {
		// Disabling happens with both ids loaded and an empty config, but not with one id missing
		// or when the config sets a spawn block.
		start("", Void1BlockConfig.ONE_BLOCK_REBORN_MOD_ID, Void1BlockConfig.RANDOM_ITEM_GENERATOR_MOD_ID);
		assertTrue(Void1BlockConfig.isRandomItemGeneratorDisabledForOneBlockReborn());
		start("", Void1BlockConfig.ONE_BLOCK_REBORN_MOD_ID);
		assertFalse(Void1BlockConfig.isRandomItemGeneratorDisabledForOneBlockReborn());
		start(STONE, Void1BlockConfig.ONE_BLOCK_REBORN_MOD_ID, Void1BlockConfig.RANDOM_ITEM_GENERATOR_MOD_ID);
		assertFalse(Void1BlockConfig.isRandomItemGeneratorDisabledForOneBlockReborn());
	}

	private static void logIn(ServerLevel level) { NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(new ServerPlayer(level))); }

	/**
	 * Package-visible and static so VoidDimensionTest can start the mod in its own temporary
	 * directory.
	 */
	static void start(Path gameDirectory, String config, String... otherMods) throws IOException {
		Files.createDirectories(gameDirectory.resolve("config"));
		// NeoForge reads a mod's common config from config/modid-common.toml under the game
		// directory.
		Files.writeString(gameDirectory.resolve("config/void1block-common.toml"), config);
		ExampleHost.start(gameDirectory, otherMods);
	}

	private void start(String config, String... otherMods) throws IOException { start(gameDirectory, config, otherMods); }

	private ServerLevel overworld(String config, String... otherMods) throws IOException {
		start(config, otherMods);
		// The server always has the bonus chest option on.
		return ExampleHost.createLevel(ExampleHost.server(true), Level.OVERWORLD, new HashMap<>());
	}
}
