// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

public class Registry<T> {
	private final Map<ResourceLocation, T> values = new HashMap<>();
	private final Map<T, ResourceLocation> keys = new HashMap<>();

	/**
	 * Overwrites a duplicate silently; Minecraft's registry rejects duplicates.
	 */
	public void register(ResourceLocation id, T value) {
		values.put(id, value);
		keys.put(value, id);
	}

	public boolean containsKey(ResourceLocation id) { return values.containsKey(id); }

	public T get(ResourceLocation id) { return values.get(id); }

	public ResourceLocation getKey(T value) { return keys.get(value); }
}
