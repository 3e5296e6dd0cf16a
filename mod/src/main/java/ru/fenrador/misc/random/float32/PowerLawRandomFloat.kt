package ru.fenrador.misc.random.float32

import java.util.Random
import kotlin.math.pow

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 *
 * @param power corrects the distribution value:
value = min + (max - min) * Pow(nextFloat(), power)
- [Random.nextFloat] is in 0 until 1
- Pow(nextFloat, power > 1) => value tends to [min]
- Pow(nextFloat, power < 1) => value tends to [max]
 */
@Serializable
@SerialName("PowerLaw")
data class PowerLawRandomFloat(override val min: Float, override val max: Float, val power: Float) : RandomFloat {
    override fun next(random: Random): Float {
        val factor = random.nextFloat().pow(power)
        // With nextFloat 0.5 and power 2, factor is 0.25; for min 0 and max 10 the result is 0 +
        // 10 * 0.25 = 2.5.
        return min + (max - min) * factor
    }
}
