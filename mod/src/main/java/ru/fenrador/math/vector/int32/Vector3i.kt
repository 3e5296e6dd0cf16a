package ru.fenrador.math.vector.int32

import kotlinx.serialization.Serializable
import kotlin.math.max
import kotlin.math.min

import ru.fenrador.math.vector.float32.Vector3f

/**
 * Integer 3D vector, also a block position. Serialized as {"x": .., "y": .., "z": ..}.
 */
@Serializable
data class Vector3i(val x: Int, val y: Int, val z: Int) {
    /**
     * The horizontal part: z goes to the second component, y.
     */
    val xz: Vector2i
        get() = Vector2i(x, z)

    operator fun plus(other: Vector3i): Vector3i {
        return Vector3i(x + other.x, y + other.y, z + other.z)
    }

    operator fun minus(other: Vector3i): Vector3i {
        return Vector3i(x - other.x, y - other.y, z - other.z)
    }

    /**
     * Per-axis minimum, e.g. (1, 5, 3) and (4, 2, 3) give (1, 2, 3).
     */
    fun lower(other: Vector3i): Vector3i {
        return Vector3i(min(x, other.x), min(y, other.y), min(z, other.z))
    }

    /**
     * Per-axis maximum, e.g. (1, 5, 3) and (4, 2, 3) give (4, 5, 3).
     */
    fun upper(other: Vector3i): Vector3i {
        return Vector3i(max(x, other.x), max(y, other.y), max(z, other.z))
    }

    fun toVector3f(): Vector3f {
        return Vector3f(x.toFloat(), y.toFloat(), z.toFloat())
    }

    companion object {
        val ZERO = Vector3i(0, 0, 0)
    }
}
