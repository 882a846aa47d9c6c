package com.cyvelor.void1block.client;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import java.lang.reflect.Field;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.gui.screen.ConfirmBackupScreen;
import net.minecraft.client.gui.screen.ConfirmScreen;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

@Mod.EventBusSubscriber(modid = "void1block", value = Dist.CLIENT)
public final class ExperimentalWarningSuppressor {
    private static final Field CONFIRM_CALLBACK = findFieldSafely(ConfirmScreen.class, "field_213003_c");
    private static final Field BACKUP_CALLBACK = findFieldSafely(ConfirmBackupScreen.class, "field_212109_a");
    private static final Field BACKUP_DESCRIPTION = findFieldSafely(ConfirmBackupScreen.class, "field_212111_t");
    private static final Field BACKUP_MESSAGE = findFieldSafely(ConfirmBackupScreen.class, "field_243275_q");

    // Callbacks of suppressed screens, run on the next client tick instead of while a screen is being opened.
    private static final Queue<Runnable> PENDING_CONFIRMATIONS = new ConcurrentLinkedQueue<>();

    private ExperimentalWarningSuppressor() {
    }

    @SubscribeEvent
    public static void onGuiOpen(GuiOpenEvent event) {
        Screen screen = event.getGui();
        if (screen instanceof ConfirmScreen && isExperimentalWarning(screen.func_231171_q_())) {
            suppressConfirmScreen(event, (ConfirmScreen) screen);
            return;
        }

        if (screen instanceof ConfirmBackupScreen && isExperimentalBackupWarning(screen)) {
            suppressBackupScreen(event, (ConfirmBackupScreen) screen);
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Runnable confirmation = PENDING_CONFIRMATIONS.poll();
        if (confirmation != null) {
            confirmation.run();
        }
    }

    private static void suppressConfirmScreen(GuiOpenEvent event, ConfirmScreen screen) {
        if (CONFIRM_CALLBACK == null) {
            return;
        }

        try {
            BooleanConsumer callback = (BooleanConsumer) CONFIRM_CALLBACK.get(screen);
            if (callback != null) {
                event.setGui(null);
                PENDING_CONFIRMATIONS.add(() -> callback.accept(true));
            }
        } catch (IllegalAccessException | ClassCastException ignored) {
        }
    }

    private static void suppressBackupScreen(GuiOpenEvent event, ConfirmBackupScreen screen) {
        if (BACKUP_CALLBACK == null) {
            return;
        }

        try {
            ConfirmBackupScreen.ICallback callback = (ConfirmBackupScreen.ICallback) BACKUP_CALLBACK.get(screen);
            if (callback != null) {
                event.setGui(null);
                PENDING_CONFIRMATIONS.add(() -> callback.proceed(false, false));
            }
        } catch (IllegalAccessException | ClassCastException ignored) {
        }
    }

    private static boolean isExperimentalWarning(ITextComponent title) {
        if (!(title instanceof TranslationTextComponent)) {
            return false;
        }

        String key = ((TranslationTextComponent) title).func_150268_i();
        return "selectWorld.warning.experimental.title".equals(key)
                || "selectWorld.import_worldgen_settings.experimental.title".equals(key);
    }

    private static boolean isExperimentalBackupWarning(Screen screen) {
        if (isTranslationKey(screen.func_231171_q_(), "selectWorld.backupQuestion.experimental")) {
            return true;
        }

        return isTranslationKey(readTextComponent(BACKUP_DESCRIPTION, screen), "selectWorld.backupQuestion.experimental")
                || isTranslationKey(readTextComponent(BACKUP_DESCRIPTION, screen), "selectWorld.backupWarning.experimental")
                || isTranslationKey(readTextComponent(BACKUP_MESSAGE, screen), "selectWorld.backupQuestion.experimental")
                || isTranslationKey(readTextComponent(BACKUP_MESSAGE, screen), "selectWorld.backupWarning.experimental");
    }

    private static ITextComponent readTextComponent(Field field, Screen screen) {
        if (field == null) {
            return null;
        }

        try {
            Object value = field.get(screen);
            return value instanceof ITextComponent ? (ITextComponent) value : null;
        } catch (IllegalAccessException ignored) {
            return null;
        }
    }

    private static boolean isTranslationKey(ITextComponent component, String expectedKey) {
        return component instanceof TranslationTextComponent
                && expectedKey.equals(((TranslationTextComponent) component).func_150268_i());
    }

    private static Field findFieldSafely(Class<?> owner, String fieldName) {
        try {
            return ObfuscationReflectionHelper.findField(owner, fieldName);
        } catch (RuntimeException ignored) {
            return null;
        }
    }
}
