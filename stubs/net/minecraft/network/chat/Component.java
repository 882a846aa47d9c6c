// Stand-in for Minecraft 1.21.1's Component.
package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component {
	ComponentContents getContents();

	static Component translatable(String key) {
		TranslatableContents contents = new TranslatableContents(key);
		return () -> contents;
	}
}
