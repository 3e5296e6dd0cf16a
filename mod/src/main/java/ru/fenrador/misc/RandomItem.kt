package ru.fenrador.misc

import java.util.Random

/**
 * Draws one key with probability proportional to its weight: weights a=1, b=3 give b three times
 * in four. Keys with a weight that is not finite and positive are never drawn, and null is
 * returned when no key is left.
 */
fun <T> randomItem(random: Random, weights: Map<T, Double>): T? {
    val candidates = weights.entries.filter { it.value.isFinite() && it.value > 0.0 }
    if (candidates.isEmpty()) return null

    val total = candidates.sumOf { it.value }
    val marker = random.nextDouble() * total
    var accumulator = 0.0
    candidates.forEach {
        accumulator += it.value
        if (marker < accumulator) return it.key
    }
    // Rounding can leave the sum just under the marker; the last key takes that remainder.
    return candidates.last().key
}
