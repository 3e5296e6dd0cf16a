package ru.fenrador.misc

import kotlin.math.ceil

/**
 * Rounds up to an Int: 1.2 gives 2, -1.8 gives -1.
 */
fun Float.ceilToInt(): Int {
    return ceil(this).toInt()
}
