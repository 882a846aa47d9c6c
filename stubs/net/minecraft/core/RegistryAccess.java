// Stand-in for Minecraft 1.21.1's RegistryAccess.
package net.minecraft.core;

public interface RegistryAccess {}
