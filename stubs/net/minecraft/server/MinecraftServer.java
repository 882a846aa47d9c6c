// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import net.minecraft.world.level.storage.*;

public class MinecraftServer {
	private final WorldData worldData;

	public MinecraftServer(WorldData worldData) { this.worldData = worldData; }

	public WorldData getWorldData() { return worldData; }
}
