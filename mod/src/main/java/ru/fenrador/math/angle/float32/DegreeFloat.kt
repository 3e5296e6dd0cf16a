package ru.fenrador.math.angle.float32

/**
 * An angle in degrees.
 */
@JvmInline
value class DegreeFloat(val value: Float)
