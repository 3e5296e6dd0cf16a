/*
 * Density follows the smoothstep curve of 1 minus distance, clamped to 0..1.
 */
package ru.fenrador.ore_veins.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("SmoothStep")
object SmoothStepFalloff : Falloff {
    override fun densityAt(distance: Float): Float {
        val x = 1f - distance
        // Distance 0.25 gives x 0.75 and density 0.84375.
        return (x * x * (3 - 2 * x)).coerceIn(0f, 1f)
    }
}
