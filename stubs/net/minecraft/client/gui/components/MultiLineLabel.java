// Stand-in for Minecraft 1.21.1's MultiLineLabel.
package net.minecraft.client.gui.components;

public interface MultiLineLabel {
	MultiLineLabel EMPTY = new MultiLineLabel() {};
}
