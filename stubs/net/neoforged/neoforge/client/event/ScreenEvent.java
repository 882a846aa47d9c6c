// Stand-in for NeoForge 21.1's ScreenEvent: a screen is about to open.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class ScreenEvent extends Event {
	public static class Opening extends ScreenEvent implements ICancellableEvent {
		private Screen newScreen;

		public Opening(Screen currentScreen, Screen newScreen) { this.newScreen = newScreen; }

		public Screen getNewScreen() { return newScreen; }

		public void setNewScreen(Screen newScreen) { this.newScreen = newScreen; }
	}
}
