// Stand-in for Minecraft's Mth.
package net.minecraft.util;

public final class Mth {
	public static int floor(double value) { return (int) Math.floor(value); }
}
