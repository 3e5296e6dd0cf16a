// Stand-in for Minecraft's RenderShape (not the real class): whether the renderer draws a block's
// model.
package net.minecraft.world.level.block;

public enum RenderShape {
    INVISIBLE,
    MODEL
}
