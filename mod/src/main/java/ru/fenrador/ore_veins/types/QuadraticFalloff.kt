/*
 * Density is 1 minus distance squared, clamped to 0..1, so distance 0.5 gives 0.75.
 */
package ru.fenrador.ore_veins.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Quadratic")
object QuadraticFalloff : Falloff {
    override fun densityAt(distance: Float): Float {
        return (1f - distance * distance).coerceIn(0f..1f)
    }
}
