// Stand-in for Minecraft 1.21.1's HolderSet.
package net.minecraft.core;

public interface HolderSet<T> {}
