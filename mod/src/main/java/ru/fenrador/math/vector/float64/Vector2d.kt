/*
 * Double 2D vector for horizontal offsets and noise coordinates.
 */
package ru.fenrador.math.vector.float64

import kotlin.math.sqrt

data class Vector2d(val x: Double, val y: Double) {
    operator fun times(value: Double): Vector2d {
        return Vector2d(x * value, y * value)
    }

    /**
     * Widens a Float factor to Double and reuses the Double overload.
     */
    operator fun times(value: Float): Vector2d {
        return times(value.toDouble())
    }

    /**
     * Dividing by zero gives infinite or NaN components.
     */
    operator fun div(value: Double): Vector2d {
        return Vector2d(x / value, y / value)
    }

    /**
     * Euclidean length; for (3, 4) it gives 5.
     */
    fun length(): Double {
        return sqrt(x * x + y * y)
    }

    companion object {
        val ZERO = Vector2d(0.0, 0.0)
    }
}
