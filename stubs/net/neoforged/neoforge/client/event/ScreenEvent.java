// Stand-in for NeoForge's ScreenEvent: a screen is about to open.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.screens.*;
import net.neoforged.bus.api.*;

public abstract class ScreenEvent extends Event {
	public static class Opening extends ScreenEvent implements ICancellableEvent {
		private Screen newScreen;

		/**
		 * The current screen is dropped; NeoForge's event also keeps it.
		 */
		public Opening(Screen currentScreen, Screen newScreen) { this.newScreen = newScreen; }

		public Screen getNewScreen() { return newScreen; }

		public void setNewScreen(Screen newScreen) { this.newScreen = newScreen; }
	}
}
