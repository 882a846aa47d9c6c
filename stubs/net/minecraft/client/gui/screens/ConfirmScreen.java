// Stand-in for Minecraft's ConfirmScreen.
package net.minecraft.client.gui.screens;

import it.unimi.dsi.fastutil.booleans.*;

import net.minecraft.network.chat.*;

public class ConfirmScreen extends Screen {
	protected final BooleanConsumer callback;

	/**
	 * Drops message; the real screen keeps it.
	 */
	public ConfirmScreen(BooleanConsumer callback, Component title, Component message) {
		super(title);
		this.callback = callback;
	}
}
