// Stand-in for Minecraft's TheEndGatewayBlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.world.level.block.state.*;

public class TheEndGatewayBlockEntity extends BlockEntity {
	private BlockPos exitPortal;

	public TheEndGatewayBlockEntity(BlockPos pos, BlockState state) { super(pos, state); }

	public BlockPos getExitPortal() { return exitPortal; }

	/**
	 * Ignores exactTeleport, which Minecraft stores.
	 */
	public void setExitPosition(BlockPos exitPortal, boolean exactTeleport) { this.exitPortal = exitPortal; }
}
