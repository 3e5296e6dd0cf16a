/*
 * Immutable value with a required distance to center and optional density, latitude, longitude,
 * height and angle.
 */
package ru.fenrador.geometry

import ru.fenrador.math.angle.float32.DegreeFloat

data class NormalizedPosition(
    val distanceToCenter: Float,
    val density: Float? = null,
    val latitude: Float? = null,
    val longitude: Float? = null,
    val height: Float? = null,
    val angle: DegreeFloat? = null,
)
