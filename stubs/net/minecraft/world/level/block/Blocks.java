// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public final class Blocks {
	public static final Block AIR = register("air", new Block());
	public static final Block STONE = register("stone", new Block());
	public static final Block GRASS_BLOCK = register("grass_block", new Block());
	public static final Block BEDROCK = register("bedrock", new Block());
	public static final Block NETHERRACK = register("netherrack", new Block());
	public static final Block END_STONE = register("end_stone", new Block());
	public static final Block OBSIDIAN = register("obsidian", new Block());
	/**
	 * No block entity here, unlike Minecraft, where end portal blocks have one.
	 */
	public static final Block END_PORTAL = register("end_portal", new Block());
	public static final Block END_GATEWAY = register("end_gateway", new Block() {
		@Override
		public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new TheEndGatewayBlockEntity(pos, state); }
	});
	public static final Block CHEST = register("chest", new Block() {
		@Override
		public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new ChestBlockEntity(pos, state); }
	});

	private static Block register(String name, Block block) {
		BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), block);
		return block;
	}
}
