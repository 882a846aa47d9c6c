/*
 * Skips the confirmation dialogs the client shows for worlds with experimental settings by
 * stopping the screen from opening and answering it automatically. When a screen is about to open,
 * its title and, for backup prompts, its description or message are checked for the experimental
 * translation keys. The screen's private callback is read by reflection, the opening is cancelled,
 * and a task that invokes the callback is queued. The client tick handler later takes queued tasks
 * off that shared queue and runs them. If a field cannot be found at class load, that screen type
 * is always left to show normally.
 */
package com.cyvelor.void1block.client;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import java.lang.reflect.Field;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.gui.screens.BackupConfirmScreen;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.util.ObfuscationReflectionHelper;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;

@Mod.EventBusSubscriber(modid = "void1block", value = Dist.CLIENT)
public final class ExperimentalWarningSuppressor {
    /**
     * Each lookup runs once at class load and yields null rather than throwing, so a renamed field
     * disables only the matching suppression.
     */
    private static final Field CONFIRM_CALLBACK = findFieldSafely(ConfirmScreen.class, "callback");
    private static final Field BACKUP_CALLBACK = findFieldSafely(BackupConfirmScreen.class, "onProceed");
    private static final Field BACKUP_DESCRIPTION = findFieldSafely(BackupConfirmScreen.class, "description");
    private static final Field BACKUP_MESSAGE = findFieldSafely(BackupConfirmScreen.class, "message");

    // Callbacks of suppressed screens, run on the next client tick instead of while a screen is being opened.
    private static final Queue<Runnable> PENDING_CONFIRMATIONS = new ConcurrentLinkedQueue<>();

    private ExperimentalWarningSuppressor() {
    }

    @SubscribeEvent
    public static void onGuiOpen(ScreenEvent.Opening event) {
        Screen screen = event.getNewScreen();
        // The early return stops a screen already handled here from also going through the backup
        // check below.
        if (screen instanceof ConfirmScreen && isExperimentalWarning(screen.getTitle())) {
            suppressConfirmScreen(event, (ConfirmScreen) screen);
            return;
        }

        if (screen instanceof BackupConfirmScreen && isExperimentalBackupWarning(screen)) {
            suppressBackupScreen(event, (BackupConfirmScreen) screen);
        }
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // At most one queued confirmation runs per tick, so two suppressed screens are answered on
        // two successive ticks.
        Runnable confirmation = PENDING_CONFIRMATIONS.poll();
        if (confirmation != null) {
            confirmation.run();
        }
    }

    private static void suppressConfirmScreen(ScreenEvent.Opening event, ConfirmScreen screen) {
        if (CONFIRM_CALLBACK == null) {
            return;
        }

        try {
            BooleanConsumer callback = (BooleanConsumer) CONFIRM_CALLBACK.get(screen);
            if (callback != null) {
                // The opening is cancelled only after a non-null callback has been read, so if
                // reading fails or yields null, the dialog still appears and the user can answer
                // it.
                event.setNewScreen(null);
                // Passing true answers the dialog as if its confirm button were pressed.
                PENDING_CONFIRMATIONS.add(() -> callback.accept(true));
            }
        } catch (IllegalAccessException | ClassCastException ignored) {
        }
    }

    private static void suppressBackupScreen(ScreenEvent.Opening event, BackupConfirmScreen screen) {
        if (BACKUP_CALLBACK == null) {
            return;
        }

        try {
            BackupConfirmScreen.Listener callback = (BackupConfirmScreen.Listener) BACKUP_CALLBACK.get(screen);
            if (callback != null) {
                event.setNewScreen(null);
                // Both of the listener's flags are passed as false.
                PENDING_CONFIRMATIONS.add(() -> callback.proceed(false, false));
            }
        } catch (IllegalAccessException | ClassCastException ignored) {
        }
    }

    /**
     * Only translatable titles can match, so a literal title with the same text returns false.
     */
    private static boolean isExperimentalWarning(Component title) {
        if (!(title.getContents() instanceof TranslatableContents)) {
            return false;
        }

        String key = ((TranslatableContents) title.getContents()).getKey();
        return "selectWorld.warning.experimental.title".equals(key)
                || "selectWorld.import_worldgen_settings.experimental.title".equals(key);
    }

    /**
     * The title is tried first; otherwise the description and message fields are each tried
     * against both keys. A missing field reads as null, which counts as no match.
     */
    private static boolean isExperimentalBackupWarning(Screen screen) {
        if (isTranslationKey(screen.getTitle(), "selectWorld.backupQuestion.experimental")) {
            return true;
        }

        return isTranslationKey(readTextComponent(BACKUP_DESCRIPTION, screen), "selectWorld.backupQuestion.experimental")
                || isTranslationKey(readTextComponent(BACKUP_DESCRIPTION, screen), "selectWorld.backupWarning.experimental")
                || isTranslationKey(readTextComponent(BACKUP_MESSAGE, screen), "selectWorld.backupQuestion.experimental")
                || isTranslationKey(readTextComponent(BACKUP_MESSAGE, screen), "selectWorld.backupWarning.experimental");
    }

    /**
     * Returns null when the field is missing, cannot be accessed, or holds something other than a
     * Component.
     */
    private static Component readTextComponent(Field field, Screen screen) {
        if (field == null) {
            return null;
        }

        try {
            Object value = field.get(screen);
            return value instanceof Component ? (Component) value : null;
        } catch (IllegalAccessException ignored) {
            return null;
        }
    }

    /**
     * A null component, or one that is not translatable, gives false instead of throwing.
     */
    private static boolean isTranslationKey(Component component, String expectedKey) {
        return component != null && component.getContents() instanceof TranslatableContents
                && expectedKey.equals(((TranslatableContents) component.getContents()).getKey());
    }

    private static Field findFieldSafely(Class<?> owner, String fieldName) {
        try {
            return ObfuscationReflectionHelper.findField(owner, fieldName);
        } catch (RuntimeException ignored) {
            return null;
        }
    }
}
