// Stand-in for Minecraft's BackupConfirmScreen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.*;
import net.minecraft.network.chat.*;

public class BackupConfirmScreen extends Screen {
	protected final Listener onProceed;
	private final Component description;
	private MultiLineLabel message = MultiLineLabel.EMPTY;

	/**
	 * Ignores onCancel and promptForCacheErase, which the real screen keeps.
	 */
	public BackupConfirmScreen(Runnable onCancel, Listener onProceed, Component title, Component description, boolean promptForCacheErase) {
		super(title);
		this.onProceed = onProceed;
		this.description = description;
	}

	public interface Listener {
		void proceed(boolean backup, boolean eraseCache);
	}
}
