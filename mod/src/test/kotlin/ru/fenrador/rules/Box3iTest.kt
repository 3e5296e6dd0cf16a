/*
 * Tests Box3i's intersection and position sequence, with both corners of a box counted as inside.
 * Intersection must be null once the boxes are apart on any one axis. It must equal the same
 * overlap in either order, and it keeps a face or a single corner that two boxes share. The
 * sequence must yield each position once, nothing for an inverted box, and must stop at
 * Int.MAX_VALUE.
 */
package ru.fenrador.rules

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import ru.fenrador.math.axis_aligned.int32.Box3i
import ru.fenrador.math.vector.int32.Vector3i

class Box3iTest {
    /**
     * Takes the min corner (x0, y0, z0) and then the max corner (x1, y1, z1).
     */
    private fun box(x0: Int, y0: Int, z0: Int, x1: Int, y1: Int, z1: Int) = Box3i(Vector3i(x0, y0, z0), Vector3i(x1, y1, z1))

    @Test
    fun disjointOnAnyAxisGivesNull() {
        val a = box(0, 0, 0, 3, 3, 3)
        // Each box is off a on one axis only: x starts at 4, past a's max of 3.
        assertNull(a.intersection(box(4, 0, 0, 6, 3, 3)))
        // Here y ends at -1, below a's min of 0.
        assertNull(a.intersection(box(0, -5, 0, 3, -1, 3)))
        // Here z starts at 4, past a's max of 3.
        assertNull(a.intersection(box(0, 0, 4, 3, 3, 9)))
    }

    @Test
    fun overlappingBoxesGiveTheOverlapEitherWay() {
        val a = box(-4, 0, 2, 3, 10, 8)
        val b = box(1, -6, -1, 9, 4, 5)
        // Per axis the overlap runs from the larger min to the smaller max: x from max(-4, 1) = 1
        // to min(3, 9) = 3, y from 0 to 4, z from 2 to 5.
        assertEquals(box(1, 0, 2, 3, 4, 5), a.intersection(b))
        assertEquals(box(1, 0, 2, 3, 4, 5), b.intersection(a))
    }

    @Test
    fun touchingBoxesShareTheirInclusiveFace() {
        assertEquals(box(3, 1, 0, 3, 3, 3), box(0, 0, 0, 3, 3, 3).intersection(box(3, 1, -2, 7, 9, 9)))
        // Boxes that meet only at (2, 2, 2) give a one-block box.
        assertEquals(box(2, 2, 2, 2, 2, 2), box(0, 0, 0, 2, 2, 2).intersection(box(2, 2, 2, 5, 5, 5)))
    }

    @Test
    fun iterationVisitsEveryPositionOnce() {
        val b = box(-2, -1, 5, 1, 1, 6)
        // take(25) stops one past the 24 expected positions, so a sequence that repeats or runs on
        // still ends and then fails the size check.
        val visited = b.asSequence().take(25).toList()
        assertEquals(4 * 3 * 2, visited.size)
        val expected = (-2..1).flatMap { x -> (-1..1).flatMap { y -> (5..6).map { z -> Vector3i(x, y, z) } } }.toSet()
        assertEquals(expected, visited.toSet())
        assertEquals(listOf(Vector3i(7, 7, 7)), box(7, 7, 7, 7, 7, 7).asSequence().take(2).toList())
        // A min x of 1 above a max x of 0 makes an empty box that yields nothing.
        assertEquals(emptyList<Vector3i>(), box(1, 0, 0, 0, 5, 5).asSequence().take(1).toList())
    }

    @Test
    fun iterationEndsAtIntMaxValue() {
        val m = Int.MAX_VALUE
        // An overflowing counter would wrap round and never stop: take at most one extra.
        val visited = box(m - 1, m - 1, m - 1, m, m, m).asSequence().take(9).toList()
        // Two values per axis gives 2 * 2 * 2 = 8 positions.
        assertEquals(8, visited.size)
        assertEquals(8, visited.toSet().size)
    }
}
