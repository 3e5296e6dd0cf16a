package ru.fenrador.misc

import net.minecraft.class_5843

/**
 * Offsets up from minY, down from the top block, or absolute; other kinds throw.
 */
fun class_5843.getY(context: SimpleHeightContext): Int {
    return when (this) {
        is class_5843.class_5844 -> context.minY + this.comp_507()
        is class_5843.class_5846 -> context.height - 1 + context.minY - this.comp_509()
        is class_5843.class_5845 -> this.comp_508()
        else -> throw Error("Invalid YOffset: $this")
    }
}
