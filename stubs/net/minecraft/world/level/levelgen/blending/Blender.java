// Stand-in for Minecraft 1.21.1's Blender.
package net.minecraft.world.level.levelgen.blending;

public class Blender {}
