// Stand-in for Minecraft's ServerBossEvent.
package net.minecraft.server.level;

public class ServerBossEvent {
	private boolean createWorldFog;

	public boolean shouldCreateWorldFog() { return createWorldFog; }

	public void setCreateWorldFog(boolean createWorldFog) { this.createWorldFog = createWorldFog; }
}
