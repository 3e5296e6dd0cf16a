/*
 * Summarizes a list of doubles as sum, min, average, max and the 10th, 50th and 90th percentiles.
 * Percentiles are linearly interpolated between sorted neighbours.
 */
package ru.fenrador.ore_veins.statistic

import kotlin.math.ceil
import kotlin.math.floor

data class NumberStats(
    val sum: Double,
    val min: Double,
    val avg: Double,
    val max: Double,
    val p10: Double,
    val p50: Double,
    val p90: Double,
) {
    companion object {
        val EMPTY =
            NumberStats(Double.NaN, Double.NaN, Double.NaN, Double.NaN, Double.NaN, Double.NaN, Double.NaN)
    }

    /**
     * An empty list gives a sum of 0.0 and NaN for every other field.
     */
    constructor(amounts: List<Double>) : this(
        amounts.sum(),
        amounts.minOrNull() ?: Double.NaN,
        amounts.average(),
        amounts.maxOrNull() ?: Double.NaN,
        amounts.percentile(0.1) ?: Double.NaN,
        amounts.percentile(0.5) ?: Double.NaN,
        amounts.percentile(0.9) ?: Double.NaN,
    )
}

fun List<Double>.percentile(p: Double): Double? {
    if (isEmpty()) return Double.NaN

    if (p <= 0) return minOrNull()
    if (p >= 1) return maxOrNull()

    val sorted = sorted()
    val n = size

    // Fractional rank in the sorted list. Five values with p = 0.1 give index 0.4, so the result
    // is 0.6 × the first plus 0.4 × the second. With p = 0.5 the index is exactly 2, which picks
    // the middle value.
    val index = p * (n - 1) // дробный индекс
    val lower = floor(index).toInt()
    val upper = ceil(index).toInt()

    return if (lower == upper) {
        sorted[lower]
    } else {
        val weight = index - lower
        sorted[lower] * (1 - weight) + sorted[upper] * weight
    }
}
