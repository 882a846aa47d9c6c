// Stand-in for Minecraft's LevelHeightAccessor.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
	int getMinBuildHeight();

	int getHeight();
}
