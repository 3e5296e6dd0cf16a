/*
 * Double 3D vector scaled to build noise sample coordinates.
 */
package ru.fenrador.math.vector.float64

data class Vector3d(val x: Double, val y: Double, val z: Double) {
    operator fun times(value: Double): Vector3d {
        return Vector3d(x * value, y * value, z * value)
    }

    /**
     * Widens the Float factor first.
     */
    operator fun times(value: Float): Vector3d {
        return times(value.toDouble())
    }
}
