// Stand-in for Minecraft's DefaultedRegistry.
package net.minecraft.core;

import net.minecraft.resources.*;

public class DefaultedRegistry<T> extends Registry<T> {
	private final ResourceLocation defaultKey;

	public DefaultedRegistry(ResourceLocation defaultKey) { this.defaultKey = defaultKey; }

	@Override
	public T get(ResourceLocation id) {
		T value = super.get(id);
		return value == null ? super.get(defaultKey) : value;
	}
}
