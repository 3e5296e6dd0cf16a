package ru.fenrador.math.axis_aligned.int32

import kotlin.math.max
import kotlin.math.min

import ru.fenrador.math.vector.int32.Vector3i

/**
 * Axis-aligned box of block positions; both corners are inclusive, so Box3i(p, p) holds one
 * block. A box with min above max on any axis holds nothing.
 */
data class Box3i(val min: Vector3i, val max: Vector3i) : Iterable<Vector3i> {
    /**
     * Block count along each axis, max - min + 1: a box from (0, 0, 0) to (3, 0, 1) gives (4, 1, 2).
     * It wraps for boxes wider than Int.MAX_VALUE, such as a full-height chunk column.
     */
    val dimension: Vector3i
        get() = Vector3i(max.x - min.x + 1, max.y - min.y + 1, max.z - min.z + 1)

    fun isInside(position: Vector3i): Boolean {
        return position.x in min.x..max.x &&
            position.y in min.y..max.y &&
            position.z in min.z..max.z
    }

    /**
     * The common part of both boxes, or null when they do not meet.
     */
    fun intersection(other: Box3i): Box3i? {
        val lower = Vector3i(max(min.x, other.min.x), max(min.y, other.min.y), max(min.z, other.min.z))
        val upper = Vector3i(min(max.x, other.max.x), min(max.y, other.max.y), min(max.z, other.max.z))
        if (lower.x > upper.x || lower.y > upper.y || lower.z > upper.z) return null
        return Box3i(lower, upper)
    }

    /**
     * Visits every position once, x fastest, then z, then y. Bounds at Int.MAX_VALUE do not
     * overflow.
     */
    override fun iterator(): Iterator<Vector3i> {
        return object : Iterator<Vector3i> {
            private var x = min.x
            private var y = min.y
            private var z = min.z
            private var hasNext = min.x <= max.x && min.y <= max.y && min.z <= max.z

            override fun hasNext(): Boolean = hasNext

            override fun next(): Vector3i {
                if (!hasNext) throw NoSuchElementException()
                val result = Vector3i(x, y, z)
                when {
                    x < max.x -> x++
                    z < max.z -> {
                        x = min.x
                        z++
                    }
                    y < max.y -> {
                        x = min.x
                        z = min.z
                        y++
                    }
                    else -> hasNext = false
                }
                return result
            }
        }
    }

    companion object {
        /**
         * The box reaching radius blocks from center on each axis: center (0, 0, 0) and radius
         * (2, 1, 2) give (-2, -1, -2) to (2, 1, 2).
         */
        fun byRadius(center: Vector3i, radius: Vector3i): Box3i {
            return Box3i(center - radius, center + radius)
        }
    }
}
