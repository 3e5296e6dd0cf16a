/*
 * Density is 1 minus distance raised to a configurable exponent, clamped to 0..1; exponent 2
 * matches the quadratic curve.
 */
package ru.fenrador.ore_veins.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.math.pow

@Serializable
@SerialName("PowerLaw")
data class PowerLawFalloff(val exponent: Float = 2f) : Falloff {
    init {
        // A zero or negative exponent fails construction.
        require(exponent > 0f)
    }

    override fun densityAt(distance: Float): Float {
        return (1f - distance.pow(exponent)).coerceIn(0f, 1f)
    }
}
