package ru.fenrador.math.vector.float32

import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlin.math.sqrt

import ru.fenrador.math.vector.float64.Vector3d
import ru.fenrador.math.vector.int32.Vector3i

data class Vector3f(val x: Float, val y: Float, val z: Float) {
    operator fun plus(other: Vector3f): Vector3f {
        return Vector3f(x + other.x, y + other.y, z + other.z)
    }

    operator fun times(value: Float): Vector3f {
        return Vector3f(x * value, y * value, z * value)
    }

    /**
     * Per-axis product, e.g. (1, 2, 3) * (2, 0.5, 1) gives (2, 1, 3).
     */
    operator fun times(other: Vector3f): Vector3f {
        return Vector3f(x * other.x, y * other.y, z * other.z)
    }

    /**
     * Per-axis quotient; a zero component of the divisor gives an infinite or NaN component.
     */
    operator fun div(other: Vector3f): Vector3f {
        return Vector3f(x / other.x, y / other.y, z / other.z)
    }

    fun length(): Float {
        return sqrt(x * x + y * y + z * z)
    }

    /**
     * Unit vector of the same direction; the zero vector stays zero instead of turning NaN.
     */
    fun normalize(): Vector3f {
        val length = length()
        if (length == 0f) return ZERO
        return Vector3f(x / length, y / length, z / length)
    }

    /**
     * Rounds each axis half up, as roundToInt does: (1.5, -1.5, 0.4) gives (2, -1, 0).
     */
    fun roundToVector3i(): Vector3i {
        return Vector3i(x.roundToInt(), y.roundToInt(), z.roundToInt())
    }

    /**
     * Rounds each axis up: (1.2, -1.8, 3.0) gives (2, -1, 3).
     */
    fun ceilToVector3i(): Vector3i {
        return Vector3i(ceil(x).toInt(), ceil(y).toInt(), ceil(z).toInt())
    }

    fun toVector3d(): Vector3d {
        return Vector3d(x.toDouble(), y.toDouble(), z.toDouble())
    }

    companion object {
        val ZERO = Vector3f(0f, 0f, 0f)
    }
}
