/*
 * Maps a uniform float through u/(v+x), with u and v derived from min and max.
 */
package ru.fenrador.misc.random.int32

import java.util.Random
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Area balanced range, transformation function
 *      y = u/(v+x)
 */
@Serializable
@SerialName("AreaBalanced")
data class AreaBalancedRandomInt(override val min: Int, override val max: Int) : RandomInt {
	@Transient
	val u = 1f / (1f / min - 1f / max)

	@Transient
	val v = 1f / (max.toFloat() / min.toFloat() - 1)

	override fun next(random: Random): Int {
		val value = random.nextFloat()
		// E.g. min=1, max=4 gives u=4/3 and v=1/3, so x=0 yields 4 and x near 1 yields 1 after
		// truncation.
		return (u / (v + value)).toInt()
	}
}
