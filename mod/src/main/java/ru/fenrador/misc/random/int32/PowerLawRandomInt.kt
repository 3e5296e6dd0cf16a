/*
 * Draws an Int from min to max, skewing a uniform float by power, so a power above 1 favors values
 * near min.
 */
package ru.fenrador.misc.random.int32

import java.util.Random
import kotlin.math.pow

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("PowerLaw")
data class PowerLawRandomInt(override val min: Int, override val max: Int, val power: Float) : RandomInt {
    override fun next(random: Random): Int {
        val zeroToOneRaw = random.nextFloat()
        val zeroToOneByPow = zeroToOneRaw.pow(power)
        // Example: min 0, max 9, float 0.5 and power 2 give 0 + 10 * 0.25 = 2.
        return (min + (max - min + 1f) * zeroToOneByPow).toInt()
    }
}
