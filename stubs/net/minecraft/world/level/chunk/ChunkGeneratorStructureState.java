// Stand-in for Minecraft 1.21.1's ChunkGeneratorStructureState.
package net.minecraft.world.level.chunk;

public class ChunkGeneratorStructureState {}
