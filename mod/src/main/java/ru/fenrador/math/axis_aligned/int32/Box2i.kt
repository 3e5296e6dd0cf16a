package ru.fenrador.math.axis_aligned.int32

import ru.fenrador.math.vector.int32.Vector2i

/**
 * Axis-aligned rectangle with inclusive corners, such as a range of chunk positions. A box with
 * min above max on either axis holds nothing.
 */
data class Box2i(val min: Vector2i, val max: Vector2i) : Iterable<Vector2i> {
    /**
     * Visits every position once, x fastest, then y. Bounds at Int.MAX_VALUE do not overflow.
     */
    override fun iterator(): Iterator<Vector2i> {
        return object : Iterator<Vector2i> {
            private var x = min.x
            private var y = min.y
            private var hasNext = min.x <= max.x && min.y <= max.y

            override fun hasNext(): Boolean = hasNext

            override fun next(): Vector2i {
                if (!hasNext) throw NoSuchElementException()
                val result = Vector2i(x, y)
                when {
                    x < max.x -> x++
                    y < max.y -> {
                        x = min.x
                        y++
                    }
                    else -> hasNext = false
                }
                return result
            }
        }
    }
}
