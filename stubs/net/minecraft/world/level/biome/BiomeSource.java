// Stand-in for Minecraft's BiomeSource.
package net.minecraft.world.level.biome;

import com.google.gson.*;
import com.mojang.serialization.*;

public class BiomeSource {
	public static final Codec<BiomeSource> CODEC = json -> {
		JsonObject object = json.getAsJsonObject();
		String type = object.get("type").getAsString();
		if (type.equals("minecraft:the_end")) { return new BiomeSource(type); }
		String preset = object.get("preset").getAsString();
		// Rejects types Minecraft accepts, such as fixed and checkerboard.
		if (!type.equals("minecraft:multi_noise") || !preset.matches("minecraft:(overworld|nether)")) { throw new IllegalArgumentException("Unknown biome source " + json); }
		return new BiomeSource(type + " " + preset);
	};

	private final String description;

	private BiomeSource(String description) { this.description = description; }
}
