// Stand-in for Minecraft's EndDragonFight: its boss bar makes fog.
package net.minecraft.world.level.dimension.end;

import net.minecraft.server.level.*;

public class EndDragonFight {
	private final ServerBossEvent dragonEvent = new ServerBossEvent();

	public EndDragonFight() { dragonEvent.setCreateWorldFog(true); }
}
