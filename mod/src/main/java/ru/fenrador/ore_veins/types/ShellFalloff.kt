/*
 * Density is 1 only in the band from 1 minus thickness up to 1, which is 0.9..1 by default, and 0
 * elsewhere.
 */
package ru.fenrador.ore_veins.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Shell")
data class ShellFalloff(val thickness: Float = 0.1f) : Falloff {
    override fun densityAt(distance: Float): Float {
        return if (distance in (1f - thickness)..1f) 1f else 0f
    }
}
