/*
 * Keeps the dragon fight's boss bar from creating world fog in End levels whose chunk generator is
 * a VoidDimensionChunkGenerator. A private field of EndDragonFight is looked up once by reflection
 * and opened when the class loads. After each server level tick in such a level, the fight's boss
 * event is read through that field and its fog flag is turned off.
 */
package com.cyvelor.void1block.world;

import java.lang.reflect.Field;

import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.end.EndDragonFight;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public class DragonFogHandler {
    /**
     * Null when the field can't be found or opened, which makes every tick return early.
     */
    private static final Field DRAGON_EVENT = findFieldSafely(EndDragonFight.class, "dragonEvent");

    @SubscribeEvent
    public void onWorldTick(LevelTickEvent.Post event) {
        if (!(event.getLevel() instanceof ServerLevel world)) {
            return;
        }
        if (world.dimension() != Level.END || DRAGON_EVENT == null) {
            return;
        }
        if (!(world.getChunkSource().getGenerator() instanceof VoidDimensionChunkGenerator)) {
            return;
        }

        try {
            EndDragonFight dragonFight = world.getDragonFight();
            if (dragonFight == null) {
                return;
            }
            ServerBossEvent dragonEvent = (ServerBossEvent) DRAGON_EVENT.get(dragonFight);
            if (dragonEvent != null) {
                // This is set again on every tick, not just once, so the flag stays off for as
                // long as the fight and its event exist.
                dragonEvent.setCreateWorldFog(false);
            }
        } catch (IllegalAccessException | ClassCastException ignored) {
            // Leave the boss bar unchanged if the field can't be read.
        }
    }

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
