package ru.fenrador.misc

import java.util.Random

/** usage java.util.Random.nextDouble. Do not crash when range.min == range.max */
fun Random.nextDouble(range: DoubleRange): Double {
    if (range.min == range.max) return range.min
    // The result lies in [min, max), so max itself is never returned.
    return nextDouble(range.min, range.max)
}
