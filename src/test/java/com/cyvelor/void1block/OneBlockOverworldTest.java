package com.cyvelor.void1block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyvelor.void1block.config.Void1BlockConfig;
import com.cyvelor.void1block.example.ExampleHost;
import com.cyvelor.void1block.world.OneBlockChunkGenerator;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.RandomizableContainer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OneBlockOverworldTest {
	private static final BlockPos SPAWN_BLOCK = new BlockPos(0, 63, 0);
	private static final BlockPos CHEST = new BlockPos(1, 64, 0);
	private static final String STONE = "spawnBlock = \"minecraft:stone\"\n";

	@TempDir
	Path gameDirectory;

	@Test
	void startRegistersTheGeneratorAndTheSpawnHandler() throws IOException {
		ServerLevel level = overworld(STONE);
		assertInstanceOf(OneBlockChunkGenerator.class, level.getChunkSource().getGenerator());
		ExampleHost.tick(level);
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
		assertEquals(64, generator.getBaseHeight(0, 0, Heightmap.Types.WORLD_SURFACE_WG, level, null));
		assertEquals(64, generator.getSpawnHeight(level));
	}

	@Test
	void spawnIsPinnedAndPlayersInTheVoidAreRescued() throws IOException {
		ServerLevel level = overworld(STONE);
		assertTrue(NeoForge.EVENT_BUS.post(new LevelEvent.CreateSpawnPosition(level, level.getServer().getWorldData().overworldData())).isCanceled());
		assertEquals(new BlockPos(0, 64, 0), level.getSharedSpawnPos());

		level.setBlockAndUpdate(SPAWN_BLOCK, Blocks.AIR.defaultBlockState());
		ServerPlayer player = new ServerPlayer(level);
		player.setPos(10.0D, 0.5D, 10.0D);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		assertEquals(List.of(0.5D, 64.0D, 0.5D), List.of(player.getX(), player.getY(), player.getZ()));
		assertTrue(level.getBlockState(SPAWN_BLOCK).is(Blocks.STONE));

		level.setBlockAndUpdate(SPAWN_BLOCK, Blocks.BEDROCK.defaultBlockState());
		player.setPos(10.0D, 1.0D, 10.0D);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, false));
		assertEquals(10.0D, player.getX());
		assertTrue(level.getBlockState(SPAWN_BLOCK).is(Blocks.STONE));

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

		level.getDataStorage().save();
		ServerLevel restarted = ExampleHost.createLevel(ExampleHost.server(true), Level.OVERWORLD, files);
		ExampleHost.tick(restarted);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(new ServerPlayer(restarted)));
		assertTrue(restarted.getBlockState(CHEST).isAir());

		ServerLevel without = ExampleHost.createLevel(ExampleHost.server(false), Level.OVERWORLD, new HashMap<>());
		ExampleHost.tick(without);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(new ServerPlayer(without)));
		assertTrue(without.getBlockState(CHEST).isAir());
	}

	@Test
	void configChoosesTheSpawnBlockAndItsRepair() throws IOException {
		assertTrue(overworld(STONE).getBlockState(SPAWN_BLOCK).is(Blocks.STONE));
		assertTrue(overworld("spawnBlock = \"othermod:missing\"").getBlockState(SPAWN_BLOCK).is(Blocks.GRASS_BLOCK));

		// Random Item Generator Resurrected registers the default spawn block, as that mod would.
		Block itemBlock = new Block();
		DeferredRegister<Block> blocks = DeferredRegister.create(Registries.BLOCK, Void1BlockConfig.RANDOM_ITEM_GENERATOR_MOD_ID);
		blocks.register("item_block", () -> itemBlock);
		IEventBus modEventBus = BusBuilder.builder().build();
		blocks.register(modEventBus);
		modEventBus.post(new RegisterEvent());
		assertTrue(overworld("spawnBlock = \"Not a block id!\"").getBlockState(SPAWN_BLOCK).is(itemBlock));

		ServerLevel unmanaged = overworld(STONE + "manageSpawnBlock = false");
		unmanaged.setBlockAndUpdate(SPAWN_BLOCK, Blocks.AIR.defaultBlockState());
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(new ServerPlayer(unmanaged)));
		assertTrue(unmanaged.getBlockState(SPAWN_BLOCK).isAir());
	}

	@Test
	void oneBlockRebornOwnsTheOriginWhileItsCompatibilityIsOn() throws IOException {
		ServerLevel level = overworld(STONE, Void1BlockConfig.ONE_BLOCK_REBORN_MOD_ID);
		assertTrue(level.getBlockState(SPAWN_BLOCK).is(Blocks.GRASS_BLOCK));
		level.setBlockAndUpdate(SPAWN_BLOCK, Blocks.AIR.defaultBlockState());
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(new ServerPlayer(level)));
		assertTrue(level.getBlockState(SPAWN_BLOCK).isAir());

		ServerLevel own = overworld(STONE + "oneBlockRebornCompatibility = false", Void1BlockConfig.ONE_BLOCK_REBORN_MOD_ID);
		assertTrue(own.getBlockState(SPAWN_BLOCK).is(Blocks.STONE));
	}

	@Test
	void randomItemGeneratorIsDisabledOnlyWithBothModsAndItsBlock() throws IOException {
		start("", Void1BlockConfig.ONE_BLOCK_REBORN_MOD_ID, Void1BlockConfig.RANDOM_ITEM_GENERATOR_MOD_ID);
		assertTrue(Void1BlockConfig.isRandomItemGeneratorDisabledForOneBlockReborn());
		start("", Void1BlockConfig.ONE_BLOCK_REBORN_MOD_ID);
		assertFalse(Void1BlockConfig.isRandomItemGeneratorDisabledForOneBlockReborn());
		start(STONE, Void1BlockConfig.ONE_BLOCK_REBORN_MOD_ID, Void1BlockConfig.RANDOM_ITEM_GENERATOR_MOD_ID);
		assertFalse(Void1BlockConfig.isRandomItemGeneratorDisabledForOneBlockReborn());
	}

	static void start(Path gameDirectory, String config, String... otherMods) throws IOException {
		Files.createDirectories(gameDirectory.resolve("config"));
		Files.writeString(gameDirectory.resolve("config/void1block-common.toml"), config);
		ExampleHost.start(gameDirectory, otherMods);
	}

	private void start(String config, String... otherMods) throws IOException { start(gameDirectory, config, otherMods); }

	private ServerLevel overworld(String config, String... otherMods) throws IOException {
		start(config, otherMods);
		return ExampleHost.createLevel(ExampleHost.server(true), Level.OVERWORLD, new HashMap<>());
	}
}
