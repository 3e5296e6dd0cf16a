/*
 * Tests randomItem, which draws a key from a weight map with a chance in proportion to its weight.
 * Keys with zero, negative, NaN or infinite weight must not be drawn. A map with nothing drawable
 * gives null.
 */
package ru.fenrador.rules

import java.util.Random
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import ru.fenrador.misc.randomItem

class RandomItemTest {
    @Test
    fun nothingToDrawGivesNull() {
        assertNull(randomItem(Random(1), emptyMap<String, Double>()))
        // Zero, negative and NaN weights leave nothing to draw, just as an empty map does.
        assertNull(randomItem(Random(1), mapOf("a" to 0.0, "b" to -1.0, "c" to Double.NaN)))
    }

    @Test
    fun unusableWeightsAreNeverDrawn() {
        val random = Random(2)
        val weights = mapOf("zero" to 0.0, "a" to 1.0, "neg" to -5.0, "inf" to Double.POSITIVE_INFINITY, "b" to 1.0)
        // 5 000 draws with seed 2; a and b each have share 0.5, so both appear, and no other key
        // may appear.
        val drawn = (1..5_000).map { randomItem(random, weights) }.toSet()
        assertEquals(setOf("a", "b"), drawn)
    }

    @Test
    fun drawsFollowTheWeightShares() {
        val random = Random(3)
        val n = 40_000
        // The weights sum to 10, so the shares are 0.1, 0.3 and 0.6; 40 000 draws must keep each
        // share within 0.01.
        val counts = (1..n).groupingBy { randomItem(random, mapOf("a" to 1.0, "b" to 3.0, "c" to 6.0))!! }.eachCount()
        assertEquals(0.1, counts.getValue("a") / n.toDouble(), 0.01)
        assertEquals(0.3, counts.getValue("b") / n.toDouble(), 0.01)
        assertEquals(0.6, counts.getValue("c") / n.toDouble(), 0.01)
    }
}
