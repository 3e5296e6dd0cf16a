package ru.fenrador.math.vector.int32

import kotlin.math.abs
import kotlin.math.max

import ru.fenrador.math.vector.float64.Vector2d

/**
 * Integer 2D vector; for horizontal positions the second component, y, holds z.
 */
data class Vector2i(val x: Int, val y: Int) {
    /**
     * Chebyshev length, the larger absolute component: (3, -5) gives 5.
     */
    fun lengthInf(): Int {
        return max(abs(x), abs(y))
    }

    fun toVector2d(): Vector2d {
        return Vector2d(x.toDouble(), y.toDouble())
    }
}
