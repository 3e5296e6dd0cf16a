/*
 * Draws floats between `min` and `max` whose reciprocals are uniformly spread between 1/max and
 * 1/min.
 */
package ru.fenrador.misc.random.float32

import java.util.Random

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Random in floor(ln(Max/Min)) area
 */
@Serializable
@SerialName("AreaBalanced")
data class AreaBalancedRandomFloat (override val min : Float, override val max : Float) : RandomFloat {
    @Transient //	query = (u / (v + subject.next())
    val u = 1f / (1f / min - 1f / max)
    @Transient
    val v = 1f / (max / min - 1f)

    override fun next(random: Random): Float {
        // With min 1 and max 2, u is 2 and v is 1, so a draw of 0 gives 2 and a draw near 1 gives
        // about 1.
        return u / (v + random.nextFloat())
    }
}
