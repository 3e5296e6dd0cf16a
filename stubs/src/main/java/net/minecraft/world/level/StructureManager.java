// Stand-in for Minecraft's StructureManager (not the real class): handed to chunk decoration and
// passed on by the mod unread; the stand-in world has no structures, so it holds nothing.
package net.minecraft.world.level;

public class StructureManager {
}
