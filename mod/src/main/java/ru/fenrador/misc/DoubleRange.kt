/*
 * Closed Double interval whose constructor throws Error for reversed or non-finite bounds.
 */
package ru.fenrador.misc

data class DoubleRange(val min: Double, val max: Double) {
    init {
        // Equal bounds pass this check, so a single-value range is allowed.
        if (min > max) {
            throw Error("Invalid range. Expected min < max, but actual: $min > $max ")
        }
        // A NaN bound passes the comparison above, because NaN comparisons are false, and is
        // rejected here instead.
        if (!min.isFinite()) {
            throw Error("Expected finite min")
        }
        if (!max.isFinite()) {
            throw Error("Expected finite max")
        }
    }
}
