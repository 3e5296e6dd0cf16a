/*
 * Turns a VerticalAnchor into an absolute Y using the minY and height of a SimpleHeightContext;
 * any other anchor kind throws an Error.
 */
package ru.fenrador.misc

import net.minecraft.world.level.levelgen.VerticalAnchor

fun VerticalAnchor.getY(context: SimpleHeightContext): Int {
    // BelowTop counts down from minY + height - 1, so minY -64 and height 384 with offset 0 give
    // 319.
    return when (this) {
        is VerticalAnchor.AboveBottom -> context.minY + this.offset()
        is VerticalAnchor.BelowTop -> context.height - 1 + context.minY - this.offset()
        is VerticalAnchor.Absolute -> this.y()
        else -> throw Error("Invalid YOffset: $this")
    }
}
