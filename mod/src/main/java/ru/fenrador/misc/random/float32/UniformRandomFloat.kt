/*
 * Draws floats uniformly from min until max, serialized under the name Uniform as a RandomFloat
 * variant.
 */
package ru.fenrador.misc.random.float32

import java.util.Random

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Uniform")
data class UniformRandomFloat(override val min: Float, override val max: Float) : RandomFloat {
    override fun next(random: Random): Float {
        // Java's bounded nextFloat throws IllegalArgumentException unless min is below max.
        return random.nextFloat(min, max)
    }
}
