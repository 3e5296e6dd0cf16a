/*
 * Tests RandomBuilder.getPoissonCount, which maps a seed and a mean lambda to a count. The count
 * must be 0 for lambda 0 and must be the same for the same seed. Over many seeds its mean and
 * variance must both be near lambda, as in a Poisson distribution.
 */
package ru.fenrador.rules

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import ru.fenrador.ore_veins.generate.RandomBuilder

class PoissonCountTest {
    @Test
    fun zeroLambdaGivesZero() {
        assertTrue((0L until 200L).all { RandomBuilder.getPoissonCount(it, 0.0) == 0 })
    }

    @Test
    fun meanAndVarianceAreCloseToLambda() {
        val lambda = 2.5
        // Seeds are multiples of 7919, not consecutive; with 20 000 draws the tolerances 0.05 and
        // 0.15 leave room for sampling noise.
        val counts = (0L until 20_000L).map { RandomBuilder.getPoissonCount(it * 7919, lambda).toDouble() }
        val mean = counts.average()
        val variance = counts.sumOf { (it - mean) * (it - mean) } / counts.size
        assertEquals(lambda, mean, 0.05)
        assertEquals(lambda, variance, 0.15)
        assertTrue(counts.all { it >= 0 })
    }

    @Test
    fun sameSeedSameCount() {
        val first = (0L until 100L).map { RandomBuilder.getPoissonCount(it, 2.5) }
        assertEquals(first, (0L until 100L).map { RandomBuilder.getPoissonCount(it, 2.5) })
        // More than three distinct counts over 100 seeds shows that the count varies with the
        // seed.
        assertTrue(first.toSet().size > 3)
    }
}
