// Stand-in for Minecraft 1.21.1's GenerationStep.
package net.minecraft.world.level.levelgen;

public final class GenerationStep {
	public enum Carving {
		AIR,
		LIQUID
	}
}
