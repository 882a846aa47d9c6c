/*
 * Checks the client handlers that answer the experimental-settings screens. Both screens are kept
 * from opening and their callbacks run on the next client tick, while any other confirm screen
 * opens as given and gets no answer. Subscribers are registered once for the class.
 */
package com.cyvelor.void1block;

import static org.junit.jupiter.api.Assertions.*;

import com.cyvelor.void1block.example.*;

import java.util.*;

import net.minecraft.client.gui.screens.*;
import net.minecraft.network.chat.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;
import org.junit.jupiter.api.*;

class ExperimentalWarningSuppressorTest {
	/**
	 * JUnit makes a new instance for each test, so every test starts with an empty list.
	 */
	private final List<Boolean> answers = new ArrayList<>();

	@BeforeAll
	static void startClient() throws Exception {
		ExampleHost.registerClientSubscribers();
	}

	@Test
	void experimentalWarningIsConfirmedOnTheNextClientTick() {
		// null means the opening was canceled.
		assertNull(ExampleHost.setScreen(new ConfirmScreen(answers::add, Component.translatable("selectWorld.warning.experimental.title"), Component.translatable("selectWorld.warning.experimental.question"))));
		assertEquals(List.of(), answers);
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
		assertEquals(List.of(true), answers);
	}

	@Test
	void experimentalBackupQuestionProceedsWithoutBackup() {
		assertNull(ExampleHost.setScreen(new BackupConfirmScreen(() -> {}, (backup, eraseCache) -> answers.addAll(List.of(backup, eraseCache)),
			Component.translatable("selectWorld.backupQuestion.experimental"), Component.translatable("selectWorld.backupWarning.experimental"), false)));
		assertEquals(List.of(), answers);
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
		// The callback gets false for the backup and false for erasing the cache.
		assertEquals(List.of(false, false), answers);
	}

	@Test
	void otherConfirmScreensOpenUntouched() {
		ConfirmScreen screen = new ConfirmScreen(answers::add, Component.translatable("selectWorld.deleteQuestion"), Component.translatable("selectWorld.deleteWarning"));
		// The same screen object comes back, not a replacement.
		assertSame(screen, ExampleHost.setScreen(screen));
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
		assertEquals(List.of(), answers);
	}
}
