// Stand-in for Minecraft 1.21.1's MinecraftServer.
package net.minecraft.server;

import net.minecraft.world.level.storage.WorldData;

public class MinecraftServer {
	private final WorldData worldData;

	public MinecraftServer(WorldData worldData) { this.worldData = worldData; }

	public WorldData getWorldData() { return worldData; }
}
