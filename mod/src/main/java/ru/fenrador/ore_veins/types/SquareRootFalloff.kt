/*
 * Density is 1 minus the square root of distance, clamped to 0..1, so it drops steeply near the
 * center and distance 0.25 gives 0.5.
 */
package ru.fenrador.ore_veins.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.math.sqrt

@Serializable
@SerialName("SquareRoot")
object SquareRootFalloff : Falloff {
    override fun densityAt(distance: Float): Float {
        return (1f - sqrt(distance)).coerceIn(0f..1f)
    }
}
