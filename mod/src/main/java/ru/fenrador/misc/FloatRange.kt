/*
 * Float counterpart of DoubleRange, with the same constructor checks.
 */
package ru.fenrador.misc

data class FloatRange(val min: Float, val max: Float) {
    init {
        if (min > max) {
            throw Error("Invalid range. Expected min < max, but actual: $min > $max ")
        }

        // NaN slips past the min > max test and is caught here.
        if (!min.isFinite()) {
            throw Error("Expected finite min")
        }
        if (!max.isFinite()) {
            throw Error("Expected finite max")
        }
    }
}
