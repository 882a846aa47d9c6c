// Stand-in for Minecraft 1.21.1's WorldGenRegion.
package net.minecraft.server.level;

public class WorldGenRegion {}
