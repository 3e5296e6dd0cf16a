/*
 * Draws an integer in [min, max] that is skewed toward min: a uniform float f maps to the offset
 * f^-0.5 - 1, and any draw above max - min is rejected and redrawn.
 */
package ru.fenrador.misc.random.int32

import java.util.Random
import kotlin.math.pow

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("VolumeBalanced")
data class VolumeBalancedRandomInt(override val min: Int, override val max: Int) : RandomInt {
	override fun next(random: Random): Int {
		val delta = max - min
		var result: Int
		do {
			val factor = random.nextFloat()
			// The chance that the offset is at least k is 1/(k+1)^2, so an offset of 0 comes up
			// three times in four; f = 0.25 gives 1, and f = 0.01 gives 9.
			result = (factor.pow(-0.5f) - 1).toInt()
		} while (result > delta)

		return min + result
	}
}
