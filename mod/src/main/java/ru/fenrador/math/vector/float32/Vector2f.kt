/*
 * Float 2D vector that widens to Vector2d for double-precision math.
 */
package ru.fenrador.math.vector.float32

import ru.fenrador.math.vector.float64.Vector2d

data class Vector2f(val x: Float, val y: Float) {
    fun toVector2d(): Vector2d {
        return Vector2d(x.toDouble(), y.toDouble())
    }
}
