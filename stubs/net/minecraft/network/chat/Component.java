// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.*;

public interface Component {
	ComponentContents getContents();

	static Component translatable(String key) {
		TranslatableContents contents = new TranslatableContents(key);
		return () -> contents;
	}
}
