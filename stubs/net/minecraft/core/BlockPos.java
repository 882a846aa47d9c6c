// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

import java.util.*;

public class BlockPos {
	private final int x;
	private final int y;
	private final int z;

	public BlockPos(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getX() { return x; }

	public int getY() { return y; }

	public int getZ() { return z; }

	public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }

	public BlockPos below() { return offset(0, -1, 0); }

	/**
	 * Returns a new position for each block; Minecraft's version yields one mutable position that
	 * it reuses.
	 */
	public static Iterable<BlockPos> betweenClosed(BlockPos first, BlockPos second) {
		List<BlockPos> positions = new ArrayList<>();
		for (int x = Math.min(first.x, second.x); x <= Math.max(first.x, second.x); x++) {
			for (int y = Math.min(first.y, second.y); y <= Math.max(first.y, second.y); y++) {
				for (int z = Math.min(first.z, second.z); z <= Math.max(first.z, second.z); z++) { positions.add(new BlockPos(x, y, z)); }
			}
		}
		return positions;
	}

	@Override
	public boolean equals(Object other) { return other instanceof BlockPos pos && x == pos.x && y == pos.y && z == pos.z; }

	@Override
	public int hashCode() { return (y + z * 31) * 31 + x; }

	/**
	 * No setters here, unlike Minecraft's mutable position.
	 */
	public static class MutableBlockPos extends BlockPos {
		public MutableBlockPos(int x, int y, int z) { super(x, y, z); }
	}
}
