// Stand-in for Minecraft 1.21.1's EndDragonFight: its boss bar makes fog.
package net.minecraft.world.level.dimension.end;

import net.minecraft.server.level.ServerBossEvent;

public class EndDragonFight {
	private final ServerBossEvent dragonEvent = new ServerBossEvent();

	public EndDragonFight() { dragonEvent.setCreateWorldFog(true); }
}
