package com.cyvelor.void1block.world;

import java.lang.reflect.Field;

import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.end.EndDragonFight;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DragonFogHandler {
    /**
     * Looked up once. It is null if the field is missing or access is refused, and then the tick
     * handler does nothing.
     */
    private static final Field DRAGON_EVENT = findFieldSafely(EndDragonFight.class, "dragonEvent");

    @SubscribeEvent
    public void onWorldTick(TickEvent.LevelTickEvent event) {
        // Acts only on server levels, once per tick at the end phase.
        if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel world)) {
            return;
        }
        if (world.m_46472_() != Level.f_46430_ || DRAGON_EVENT == null) {
            return;
        }
        if (!(world.m_7726_().m_8481_() instanceof VoidDimensionChunkGenerator)) {
            return;
        }

        try {
            EndDragonFight dragonFight = world.m_8586_();
            if (dragonFight == null) {
                return;
            }
            ServerBossEvent dragonEvent = (ServerBossEvent) DRAGON_EVENT.get(dragonFight);
            if (dragonEvent != null) {
                dragonEvent.m_7006_(false);
            }
        } catch (IllegalAccessException | ClassCastException ignored) {
            // Leave the boss bar unchanged if the field can't be read.
        }
    }

    /**
     * Returns null rather than throwing, so a missing field cannot make the static initializer
     * fail and break class loading.
     */
    private static Field findFieldSafely(Class<?> owner, String fieldName) {
        try {
            Field field = owner.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException | SecurityException ignored) {
            return null;
        }
    }
}
