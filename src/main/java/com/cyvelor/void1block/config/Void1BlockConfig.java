/*
 * Builds the mod's NeoForge config spec and exposes its values through static getters that read
 * the live entries defined in SPEC. The static initializer builds a private Values holder and the
 * public spec together, so every getter reads an entry that SPEC defines. Spawn block lookup
 * parses the configured string into a ResourceLocation and falls back to grass when the block
 * registry lacks that id. The OneBlock Reborn checks combine config toggles with ModList load
 * state to decide whether the starter block is yielded.
 */
package com.cyvelor.void1block.config;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class Void1BlockConfig
{
    /**
     * Mod ids compared against ModList and, for this one, against the namespace of the configured
     * spawn block id.
     */
    public static final String RANDOM_ITEM_GENERATOR_MOD_ID = "random_item_generator_resurrected";
    public static final String ONE_BLOCK_REBORN_MOD_ID = "oneblockreborn";
    /**
     * Default for the spawnBlock entry; its namespace equals RANDOM_ITEM_GENERATOR_MOD_ID, so with
     * defaults the namespace test in isRandomItemGeneratorDisabledForOneBlockReborn passes.
     */
    public static final String DEFAULT_SPAWN_BLOCK = "random_item_generator_resurrected:item_block";
    /**
     * Returned when the configured id is not registered, and by initialSpawnBlock whenever the
     * origin is yielded to OneBlock Reborn.
     */
    public static final Block FALLBACK_SPAWN_BLOCK = Blocks.GRASS_BLOCK;

    public static final ModConfigSpec SPEC;
    private static final Values VALUES;
    static
    {
        // configure passes the builder to the Values constructor, which defines every entry before
        // the spec is built; the left side is the filled Values and the right side is the finished
        // spec.
        Pair<Values, ModConfigSpec> pair = new ModConfigSpec.Builder().configure(Values::new);
        VALUES = pair.getLeft();
        SPEC = pair.getRight();
    }

    public static boolean voidNether()
    {
        return VALUES.voidNether.get();
    }

    public static boolean voidEnd()
    {
        return VALUES.voidEnd.get();
    }

    public static boolean manageSpawnBlock()
    {
        return VALUES.manageSpawnBlock.get();
    }

    public static boolean randomItemGeneratorCompatibility()
    {
        return VALUES.randomItemGeneratorCompatibility.get();
    }

    public static boolean oneBlockRebornCompatibility()
    {
        return VALUES.oneBlockRebornCompatibility.get();
    }

    /**
     * Example: "minecraft:stone" is registered, so stone is returned; "somemod:thing" with that
     * mod absent fails containsKey and yields grass. The containsKey test is what routes unknown
     * ids to the fallback, and the null check is a further guard.
     */
    public static Block spawnBlock()
    {
        ResourceLocation blockId = configuredSpawnBlockId();
        if (!BuiltInRegistries.BLOCK.containsKey(blockId))
        {
            return FALLBACK_SPAWN_BLOCK;
        }

        Block block = BuiltInRegistries.BLOCK.get(blockId);
        return block == null ? FALLBACK_SPAWN_BLOCK : block;
    }

    public static Block initialSpawnBlock()
    {
        // When OneBlock Reborn owns the origin, generate a plain fallback block instead of the configured one.
        if (shouldYieldSpawnBlockToOneBlockReborn())
        {
            return FALLBACK_SPAWN_BLOCK;
        }
        return spawnBlock();
    }

    /**
     * True only when all four hold: the origin is yielded, the generator toggle is on, that mod is
     * loaded, and the configured block belongs to it. With both mods loaded and both toggles on,
     * the default block gives true, while "minecraft:stone" gives false because its namespace is
     * minecraft.
     */
    public static boolean isRandomItemGeneratorDisabledForOneBlockReborn()
    {
        return shouldYieldSpawnBlockToOneBlockReborn()
            && randomItemGeneratorCompatibility()
            && ModList.get().isLoaded(RANDOM_ITEM_GENERATOR_MOD_ID)
            && RANDOM_ITEM_GENERATOR_MOD_ID.equals(configuredSpawnBlockId().getNamespace());
    }

    public static boolean shouldYieldSpawnBlockToOneBlockReborn()
    {
        return oneBlockRebornCompatibility() && ModList.get().isLoaded(ONE_BLOCK_REBORN_MOD_ID);
    }

    /**
     * Parsing is re-done on every call; the validator attached to spawnBlock only accepts strings
     * that parse without throwing.
     */
    private static ResourceLocation configuredSpawnBlockId()
    {
        return ResourceLocation.parse(VALUES.spawnBlock.get());
    }

    /**
     * Holds the handles for each config entry; the key passed to define is the entry's name in the
     * config file, and the comment becomes its description there.
     */
    private static class Values
    {
        private final ModConfigSpec.BooleanValue voidNether;
        private final ModConfigSpec.BooleanValue voidEnd;
        private final ModConfigSpec.BooleanValue manageSpawnBlock;
        private final ModConfigSpec.BooleanValue randomItemGeneratorCompatibility;
        private final ModConfigSpec.BooleanValue oneBlockRebornCompatibility;
        private final ModConfigSpec.ConfigValue<String> spawnBlock;

        private Values(ModConfigSpec.Builder builder)
        {
            this.voidNether = builder
                .comment("Whether the Nether uses empty void terrain. No Nether structures or biome features are generated.")
                .define("voidNether", true);
            this.voidEnd = builder
                .comment("Whether the End uses empty void terrain. The dragon-fight spikes, exit podium, and gateways are preserved.")
                .define("voidEnd", true);
            this.manageSpawnBlock = builder
                .comment("Whether Void One Block places and repairs the starter block at spawn. Can still be bypassed by compatibility rules below.")
                .define("manageSpawnBlock", true);
            this.randomItemGeneratorCompatibility = builder
                .comment("Compatibility toggle for Random Item Generator Resurrected. "
                    + "When true, Void One Block can use its item_block as the default starter block and can disable that starter block when OneBlock Reborn also owns the origin.")
                .define("randomItemGeneratorCompatibility", true);
            this.oneBlockRebornCompatibility = builder
                .comment("Compatibility toggle for OneBlock Reborn. "
                    + "When true, Void One Block stops repairing the origin block while OneBlock Reborn is loaded so OneBlock Reborn can own one-block progression.")
                .define("oneBlockRebornCompatibility", true);
            this.spawnBlock = builder
                .comment("Block placed directly beneath the player's spawn. Falls back to minecraft:grass_block when this block is not registered.")
                .define("spawnBlock", DEFAULT_SPAWN_BLOCK, Void1BlockConfig::isResourceLocation);
        }
    }

    /**
     * Validator for spawnBlock: rejects anything that is not a String, and any string that
     * ResourceLocation.parse refuses by throwing, such as one with uppercase letters.
     */
    private static boolean isResourceLocation(Object value)
    {
        if (!(value instanceof String))
        {
            return false;
        }

        try
        {
            ResourceLocation.parse((String) value);
            return true;
        }
        catch (RuntimeException exception)
        {
            return false;
        }
    }
}
