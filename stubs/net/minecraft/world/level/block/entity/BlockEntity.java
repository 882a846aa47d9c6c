// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.world.level.block.state.*;

public class BlockEntity {
	public BlockEntity(BlockPos pos, BlockState state) {}

	/**
	 * Empty; the real one marks its chunk changed.
	 */
	public void setChanged() {}
}
