// Stand-in for Minecraft 1.21.1's BiomeManager.
package net.minecraft.world.level.biome;

public class BiomeManager {}
