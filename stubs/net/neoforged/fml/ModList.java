// Stand-in for FML's ModList.
package net.neoforged.fml;

import java.util.*;

public class ModList {
	private static ModList instance;

	private final Set<String> modIds;

	private ModList(Set<String> modIds) { this.modIds = modIds; }

	public static ModList of(Collection<String> modIds) {
		instance = new ModList(Set.copyOf(modIds));
		return instance;
	}

	public static ModList get() { return instance; }

	public boolean isLoaded(String modId) { return modIds.contains(modId); }
}
