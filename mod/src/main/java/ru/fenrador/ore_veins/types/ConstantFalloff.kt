/*
 * Serializable falloff giving full density 1 for any distance from 0 to 1 inclusive, and 0
 * otherwise, negative distances included.
 */
package ru.fenrador.ore_veins.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Constant")
object ConstantFalloff : Falloff {
    override fun densityAt(distance: Float): Float {
        return if (distance in 0f..1f) 1f else 0f
    }
}
