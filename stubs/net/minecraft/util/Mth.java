// Stand-in for Minecraft 1.21.1's Mth.
package net.minecraft.util;

public final class Mth {

	public static int floor(double value) { return (int) Math.floor(value); }
}
