package ru.fenrador.math.angle.float32

/**
 * An angle in radians.
 */
@JvmInline
value class RadianFloat(val value: Float) {
    /**
     * The same angle in degrees: PI gives 180.
     */
    fun toDegree(): DegreeFloat {
        return DegreeFloat(Math.toDegrees(value.toDouble()).toFloat())
    }
}
