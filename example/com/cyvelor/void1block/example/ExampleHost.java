package com.cyvelor.void1block.example;

import com.cyvelor.void1block.Void1Block;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.gui.screens.BackupConfirmScreen;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.RandomizableContainer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.TheEndGatewayBlockEntity;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.end.EndDragonFight;
import net.minecraft.world.level.levelgen.feature.SpikeFeature;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.PrimaryLevelData;
import net.minecraft.resources.ResourceKey;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * The example host: does the part of NeoForge and Minecraft (stand-ins in stubs/) that starts the mod and
 * runs a Void One Block world, then prints what came back. The tests start the mod through it too.
 */
public final class ExampleHost {
	private ExampleHost() {}

	public static void main(String[] args) throws Exception {
		start(Path.of(args.length > 0 ? args[0] : "run"));
		System.out.println("World preset: " + presetName());

		MinecraftServer server = server(true);
		Map<String, CompoundTag> files = new HashMap<>();
		ServerLevel overworld = createLevel(server, Level.OVERWORLD, files);
		NeoForge.EVENT_BUS.post(new LevelEvent.CreateSpawnPosition(overworld, server.getWorldData().overworldData()));
		NeoForge.EVENT_BUS.post(new LevelEvent.Load(overworld));
		for (int i = 0; i < 20; i++) { tick(overworld); }

		ServerPlayer player = new ServerPlayer(overworld);
		player.setPos(0.5D, -20.0D, 0.5D);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));

		BlockPos spawn = overworld.getSharedSpawnPos();
		BlockPos chestPos = new BlockPos(1, 64, 0);
		System.out.println("Spawn position: " + spawn.getX() + ", " + spawn.getY() + ", " + spawn.getZ());
		System.out.println("Block at (0, 63, 0): " + overworld.getBlockState(new BlockPos(0, 63, 0)).getBlock());
		System.out.println("Block at (1, 64, 0): " + overworld.getBlockState(chestPos).getBlock()
			+ (overworld.getBlockEntity(chestPos) instanceof RandomizableContainer chest ? ", loot table " + chest.getLootTable().location() : ""));
		System.out.println("Player position: " + player.getX() + ", " + player.getY() + ", " + player.getZ());

		ServerLevel nether = createLevel(server, Level.NETHER, new HashMap<>());
		ServerLevel end = createLevel(server, Level.END, new HashMap<>());
		// As after a dragon fight: an inner gateway stands, to be linked to an outer one.
		BlockPos innerGateway = new BlockPos(0, 75, -96);
		placeGateway(end, innerGateway);
		for (ServerLevel level : List.of(nether, end)) {
			// The spawn chunk loads with its level.
			level.getChunk(0, 0);
			NeoForge.EVENT_BUS.post(new LevelEvent.Load(level));
			for (int i = 0; i < 20; i++) { tick(level); }
			System.out.println(level.dimension().location() + ": chunk (0, 0) holds " + blocksIn(level, 0, 0) + " blocks");
		}
		long spikes = SpikeFeature.getSpikesForLevel(end).stream().filter(spike -> end.getBlockState(new BlockPos(spike.centerX(), 64, spike.centerZ())).is(Blocks.OBSIDIAN)).count();
		System.out.println("End: block at (0, 64, 0) " + end.getBlockState(new BlockPos(0, 64, 0)).getBlock() + ", " + spikes + " spikes stand");
		BlockPos outerGateway = ((TheEndGatewayBlockEntity) end.getBlockEntity(innerGateway)).getExitPortal();
		BlockPos innerExit = ((TheEndGatewayBlockEntity) end.getBlockEntity(outerGateway)).getExitPortal();
		System.out.println("End: podium portal active " + end.getBlockState(new BlockPos(1, 64, 0)).is(Blocks.END_PORTAL)
			+ "; gateway at 0, 75, -96 exits at " + outerGateway.getX() + ", " + outerGateway.getY() + ", " + outerGateway.getZ()
			+ ", which exits at " + innerExit.getX() + ", " + innerExit.getY() + ", " + innerExit.getZ()
			+ "; dragon's boss bar makes fog " + makesFog(end));

		registerClientSubscribers();
		boolean[] goesOn = new boolean[2];
		Screen created = setScreen(new ConfirmScreen(confirmed -> goesOn[0] = confirmed,
			Component.translatable("selectWorld.warning.experimental.title"), Component.translatable("selectWorld.warning.experimental.question")));
		Screen loaded = setScreen(new BackupConfirmScreen(() -> {}, (backup, eraseCache) -> goesOn[1] = true,
			Component.translatable("selectWorld.backupQuestion.experimental"), Component.translatable("selectWorld.backupWarning.experimental"), false));
		System.out.println("Client: create-world warning opened " + (created != null) + ", backup warning opened " + (loaded != null));
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
		System.out.println("Client: after the ticks, world creation went on " + goesOn[0] + ", world loading went on " + goesOn[1]);
	}

	// Loads the mods as FML would: the mod list, the mod's bus and container, then the registry events.
	public static void start(Path gameDirectory, String... otherMods) {
		List<String> mods = new ArrayList<>(List.of("void1block"));
		mods.addAll(List.of(otherMods));
		ModList.of(mods);
		IEventBus modEventBus = BusBuilder.builder().build();
		new Void1Block(modEventBus, new ModContainer("void1block", gameDirectory));
		modEventBus.post(new RegisterEvent());
	}

	public static MinecraftServer server(boolean bonusChest) { return new MinecraftServer(new PrimaryLevelData(new WorldOptions(0L, true, bonusChest))); }

	// Creates a dimension of the world preset that the normal tag lists, with its generator decoded through the registered codec.
	public static ServerLevel createLevel(MinecraftServer server, ResourceKey<Level> dimension, Map<String, CompoundTag> files) {
		JsonObject generator = preset().getAsJsonObject("dimensions").getAsJsonObject(dimension.location().toString()).getAsJsonObject("generator");
		return new ServerLevel(server, dimension, ChunkGenerator.CODEC.decode(generator), new DimensionDataStorage(files));
	}

	// FML registers, on the client, the mod's classes that subscribe to the game bus for it.
	public static void registerClientSubscribers() throws Exception {
		Path classes = Path.of(Void1Block.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		try (Stream<Path> files = Files.walk(classes.resolve("com/cyvelor/void1block"))) {
			for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
				String name = classes.relativize(file).toString().replace(File.separatorChar, '.');
				Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, ExampleHost.class.getClassLoader());
				Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
				if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)) {
					NeoForge.EVENT_BUS.register(type);
				}
			}
		}
	}

	// Minecraft.setScreen: the screen that opens once ScreenEvent.Opening is posted, or none.
	public static Screen setScreen(Screen screen) {
		ScreenEvent.Opening event = NeoForge.EVENT_BUS.post(new ScreenEvent.Opening(null, screen));
		return event.isCanceled() ? null : event.getNewScreen();
	}

	public static void tick(ServerLevel level) {
		NeoForge.EVENT_BUS.post(new LevelTickEvent.Pre(() -> true, level));
		NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(() -> true, level));
	}

	// Loads the chunks around the gateway first, as the dragon fight's own placement finds them loaded.
	public static void placeGateway(ServerLevel end, BlockPos pos) {
		for (BlockPos corner : BlockPos.betweenClosed(pos.offset(-2, 0, -2), pos.offset(2, 0, 2))) { end.getChunk(corner.getX() >> 4, corner.getZ() >> 4); }
		end.setBlockAndUpdate(pos, Blocks.END_GATEWAY.defaultBlockState());
	}

	public static boolean makesFog(ServerLevel end) {
		try {
			Field dragonEvent = EndDragonFight.class.getDeclaredField("dragonEvent");
			dragonEvent.setAccessible(true);
			return ((ServerBossEvent) dragonEvent.get(end.getDragonFight())).shouldCreateWorldFog();
		} catch (ReflectiveOperationException exception) {
			throw new IllegalStateException(exception);
		}
	}

	public static int blocksIn(ServerLevel level, int chunkX, int chunkZ) {
		int count = 0;
		for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(chunkX * 16, level.getMinBuildHeight(), chunkZ * 16),
			new BlockPos(chunkX * 16 + 15, level.getMinBuildHeight() + level.getHeight() - 1, chunkZ * 16 + 15))) {
			count += level.getBlockState(pos).isAir() ? 0 : 1;
		}
		return count;
	}

	public static JsonObject preset() {
		String id = resource("data/minecraft/tags/worldgen/world_preset/normal.json").getAsJsonArray("values").get(0).getAsString();
		String[] parts = id.split(":");
		return resource("data/" + parts[0] + "/worldgen/world_preset/" + parts[1] + ".json");
	}

	private static String presetName() {
		String id = resource("data/minecraft/tags/worldgen/world_preset/normal.json").getAsJsonArray("values").get(0).getAsString();
		return resource("assets/void1block/lang/en_us.json").get("generator." + id.replace(':', '.')).getAsString();
	}

	private static JsonObject resource(String path) {
		try (InputStream stream = ExampleHost.class.getClassLoader().getResourceAsStream(path)) {
			return JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException exception) { throw new UncheckedIOException(exception); }
	}
}
