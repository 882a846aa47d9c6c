/*
 * Starts the mod the way the mod loader would, builds levels of the mod's world preset from its
 * JSON resources, drives them by posting the game's events and ticks, and prints what the levels
 * hold afterwards. start must run first, since it registers the config and the generator codecs
 * that createLevel decodes through. The preset id comes from the normal world-preset tag and picks
 * both the language key and the preset file. Each level gets its own saved-data map, so nothing
 * carries between levels unless a caller passes the same map. On the client side, subscribers are
 * registered first; then screens are opened through setScreen and a client tick is posted so a
 * handler can answer them.
 */
package com.cyvelor.void1block.example;

import com.cyvelor.void1block.*;
import com.google.gson.*;

import java.io.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

import net.minecraft.client.gui.screens.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.nbt.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.dimension.end.*;
import net.minecraft.world.level.levelgen.feature.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.resources.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.util.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.event.level.*;
import net.neoforged.neoforge.event.tick.*;
import net.neoforged.neoforge.registries.*;

/**
 * The example host: does the part of NeoForge and Minecraft (stand-ins in stubs/) that starts the mod and
 * runs a Void One Block world, then prints what came back. The tests start the mod through it too.
 */
public final class ExampleHost {
	public static void main(String[] args) throws Exception {
		// The first argument is the game directory, and "run" is used when none is given.
		start(Path.of(args.length > 0 ? args[0] : "run"));
		// The display name is looked up under the preset id with ':' turned into '.', so an id
		// "a:b" reads key "generator.a.b".
		System.out.println("World preset: " + resource("assets/void1block/lang/en_us.json").get("generator." + presetId().replace(':', '.')).getAsString());

		MinecraftServer server = server(true);
		ServerLevel overworld = createLevel(server, Level.OVERWORLD, new HashMap<>());
		// Spawn position is posted before Load and the ticks, in the order a newly created world
		// sees them.
		NeoForge.EVENT_BUS.post(new LevelEvent.CreateSpawnPosition(overworld, server.getWorldData().overworldData()));
		NeoForge.EVENT_BUS.post(new LevelEvent.Load(overworld));
		// Twenty ticks of Pre and Post events let tick-driven handlers act before anyone logs in.
		for (int i = 0; i < 20; i++) { tick(overworld); }
		ServerPlayer player = new ServerPlayer(overworld);
		// The player starts at y -20, far below the spawn block at y 63, so the printed position
		// shows where the login handlers left them.
		player.setPos(0.5D, -20.0D, 0.5D);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));

		BlockPos chestPos = new BlockPos(1, 64, 0);
		System.out.println("Spawn position: " + xyz(overworld.getSharedSpawnPos()));
		System.out.println("Block at (0, 63, 0): " + overworld.getBlockState(new BlockPos(0, 63, 0)).getBlock());
		// The loot table is printed only when the block entity there is a RandomizableContainer,
		// such as a chest.
		System.out.println("Block at (1, 64, 0): " + overworld.getBlockState(chestPos).getBlock()
			+ (overworld.getBlockEntity(chestPos) instanceof RandomizableContainer chest ? ", loot table " + chest.getLootTable().location() : ""));
		System.out.println("Player position: " + player.getX() + ", " + player.getY() + ", " + player.getZ());

		ServerLevel nether = createLevel(server, Level.NETHER, new HashMap<>());
		ServerLevel end = createLevel(server, Level.END, new HashMap<>());
		// As after a dragon fight: an inner gateway stands, to be linked to an outer one.
		BlockPos innerGateway = new BlockPos(0, 75, -96);
		// The gateway goes in before the End's Load event and ticks, so those ticks find it
		// already standing.
		placeGateway(end, innerGateway);
		for (ServerLevel level : List.of(nether, end)) {
			// The spawn chunk loads with its level.
			level.getChunk(0, 0);
			NeoForge.EVENT_BUS.post(new LevelEvent.Load(level));
			for (int i = 0; i < 20; i++) { tick(level); }
			System.out.println(level.dimension().location() + ": chunk (0, 0) holds " + blocksIn(level, 0, 0) + " blocks");
		}
		// A spike counts as standing when the block at y 64 on its centre column is obsidian.
		long spikes = SpikeFeature.getSpikesForLevel(end).stream().filter(spike -> end.getBlockState(new BlockPos(spike.centerX(), 64, spike.centerZ())).is(Blocks.OBSIDIAN)).count();
		// The casts assume end gateway block entities at both positions, and the inner gateway's
		// exit gives the outer gateway's position.
		BlockPos outerGateway = ((TheEndGatewayBlockEntity) end.getBlockEntity(innerGateway)).getExitPortal();
		System.out.println("End: block at (0, 64, 0) " + end.getBlockState(new BlockPos(0, 64, 0)).getBlock() + ", " + spikes + " spikes stand, podium portal active "
			+ end.getBlockState(new BlockPos(1, 64, 0)).is(Blocks.END_PORTAL) + ", dragon's boss bar makes fog " + makesFog(end));
		// Reading the outer gateway's exit back shows whether the link runs both ways.
		System.out.println("End: gateway at " + xyz(innerGateway) + " exits at " + xyz(outerGateway)
			+ ", which exits at " + xyz(((TheEndGatewayBlockEntity) end.getBlockEntity(outerGateway)).getExitPortal()));

		// Handlers for ScreenEvent.Opening run only once the client subscribers are on the game
		// bus, so this comes before both setScreen calls.
		registerClientSubscribers();
		// Slot 0 holds the warning's answer and slot 1 whether the backup callback ran; lambdas
		// can write to array slots but not to plain locals.
		boolean[] goesOn = new boolean[2];
		// "opened" is true when setScreen returns a screen and false when the opening was
		// canceled.
		System.out.println("Client: create-world warning opened " + (setScreen(new ConfirmScreen(confirmed -> goesOn[0] = confirmed,
			Component.translatable("selectWorld.warning.experimental.title"), Component.translatable("selectWorld.warning.experimental.question"))) != null));
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
		System.out.println("Client: after a tick, world creation went on " + goesOn[0]);
		System.out.println("Client: backup warning opened " + (setScreen(new BackupConfirmScreen(() -> {}, (backup, eraseCache) -> goesOn[1] = true,
			Component.translatable("selectWorld.backupQuestion.experimental"), Component.translatable("selectWorld.backupWarning.experimental"), false)) != null));
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
		System.out.println("Client: after a tick, world loading went on " + goesOn[1]);
	}

	// Loads the mods as FML would: the mod list, the mod's bus and container, then the registry events.
	public static void start(Path gameDirectory, String... otherMods) {
		// The ids are copied into a mutable list because List.of cannot take the added id, and
		// void1block always comes last.
		List<String> mods = new ArrayList<>(List.of(otherMods));
		mods.add("void1block");
		ModList.of(mods);
		IEventBus modEventBus = BusBuilder.builder().build();
		// The constructor registers the config and queues the codecs on modEventBus, so
		// RegisterEvent must be posted after it for them to reach the registry.
		new Void1Block(modEventBus, new ModContainer("void1block", gameDirectory));
		modEventBus.post(new RegisterEvent());
	}

	/**
	 * Seed 0 and structure generation on; bonusChest is the only option callers vary.
	 */
	public static MinecraftServer server(boolean bonusChest) { return new MinecraftServer(new PrimaryLevelData(new WorldOptions(0L, true, bonusChest))); }

	// A dimension of the world preset that the normal tag lists, its generator decoded through the registered codec.
	public static ServerLevel createLevel(MinecraftServer server, ResourceKey<Level> dimension, Map<String, CompoundTag> files) throws IOException {
		// The id has the form namespace:path, so "x:y" reads data/x/worldgen/world_preset/y.json.
		String[] preset = presetId().split(":");
		JsonObject dimensions = resource("data/" + preset[0] + "/worldgen/world_preset/" + preset[1] + ".json").getAsJsonObject("dimensions");
		// The level key's location, such as minecraft:the_end, selects the dimension, and its
		// generator object is decoded through the registered codecs.
		JsonObject generator = dimensions.getAsJsonObject(dimension.location().toString()).getAsJsonObject("generator");
		return new ServerLevel(server, dimension, ChunkGenerator.CODEC.decode(generator), new DimensionDataStorage(files));
	}

	// FML registers, on the client, the mod's classes that subscribe to the game bus for it.
	public static void registerClientSubscribers() throws Exception {
		Path classes = Path.of(Void1Block.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		try (Stream<Path> files = Files.walk(classes.resolve("com/cyvelor/void1block"))) {
			// A Stream has no for-each form, so its iterator method is cast to Iterable.
			for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
				// For example, com/cyvelor/void1block/world/DragonFogHandler.class becomes the
				// dotted name, and the suffix is then cut off.
				String name = classes.relativize(file).toString().replace(File.separatorChar, '.');
				// false loads the class without running its static initialisers.
				Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, ExampleHost.class.getClassLoader());
				Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
				// The class itself is registered, so its static handler methods are the ones
				// subscribed; classes not marked for the client side are skipped.
				if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)) {
					NeoForge.EVENT_BUS.register(type);
				}
			}
		}
	}

	// Minecraft.setScreen: the screen that opens once ScreenEvent.Opening is posted, or none.
	public static Screen setScreen(Screen screen) {
		ScreenEvent.Opening event = NeoForge.EVENT_BUS.post(new ScreenEvent.Opening(null, screen));
		// A handler may cancel the opening, which gives null, or swap in another screen, which is
		// then returned.
		return event.isCanceled() ? null : event.getNewScreen();
	}

	public static void tick(ServerLevel level) {
		NeoForge.EVENT_BUS.post(new LevelTickEvent.Pre(level));
		NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(level));
	}

	// The dragon fight places a gateway with the chunks around it loaded.
	public static void placeGateway(ServerLevel end, BlockPos pos) {
		// Loads every chunk under the 5 by 5 square around pos. Shifting right by 4 maps a block
		// coordinate to its chunk, e.g. z -98 to chunk -7 and z -94 to chunk -6.
		for (BlockPos corner : BlockPos.betweenClosed(pos.offset(-2, 0, -2), pos.offset(2, 0, 2))) { end.getChunk(corner.getX() >> 4, corner.getZ() >> 4); }
		end.setBlockAndUpdate(pos, Blocks.END_GATEWAY.defaultBlockState());
	}

	public static boolean makesFog(ServerLevel end) throws IllegalAccessException {
		// The boss bar is a private field of the level's dragon fight, so it is read by name
		// through reflection.
		return ((ServerBossEvent) ObfuscationReflectionHelper.findField(EndDragonFight.class, "dragonEvent").get(end.getDragonFight())).shouldCreateWorldFog();
	}

	public static int blocksIn(ServerLevel level, int chunkX, int chunkZ) {
		int count = 0;
		// Scans the chunk's full 16 by 16 column from the lowest build height to the top; chunk
		// (3, -2) spans x 48 to 63 and z -32 to -17.
		for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(chunkX * 16, level.getMinBuildHeight(), chunkZ * 16),
			new BlockPos(chunkX * 16 + 15, level.getMinBuildHeight() + level.getHeight() - 1, chunkZ * 16 + 15))) {
			count += level.getBlockState(pos).isAir() ? 0 : 1;
		}
		return count;
	}

	private static String xyz(BlockPos pos) { return pos.getX() + ", " + pos.getY() + ", " + pos.getZ(); }

	private static String presetId() throws IOException {
		// The first entry of the tag's values array is taken as the preset id.
		return resource("data/minecraft/tags/worldgen/world_preset/normal.json").getAsJsonArray("values").get(0).getAsString();
	}

	private static JsonObject resource(String path) throws IOException {
		// A resource missing from the classpath gives a null stream, and the reader then throws.
		try (InputStream stream = ExampleHost.class.getClassLoader().getResourceAsStream(path)) {
			return JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}
}
