// Stand-in for Minecraft 1.21.1's StructureTemplateManager.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructureTemplateManager {}
