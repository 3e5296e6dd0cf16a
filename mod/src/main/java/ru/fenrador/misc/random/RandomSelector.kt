/*
 * Picks one element of a list at random, with each element's chance proportional to the weight
 * `onWeight` gives it. Weights are summed once, at construction, and reused by every call to
 * `next`.
 */
package ru.fenrador.misc.random

import java.util.Random

class RandomSelector<T>(val source: List<T>, val onWeight: (T) -> Double ) {
	private val cumulativeWeights = run {
		var weightAccumulator = 0.0
		if (source.isEmpty()) {
			throw Error("Empty list not supported")
		}
		source.map {
			val weight = onWeight(it)
			weightAccumulator += weight
			weightAccumulator
		}
	}

	private val weightMax = cumulativeWeights.last()

	fun next(random: Random): T {
		if (source.size == 1) {
			return source[0]
		}
		// For example, weights 1 and 3 give cumulative sums 1 and 4, so a marker of 2.5 picks
		// index 1.
		val marker = random.nextDouble(weightMax)
		cumulativeWeights.forEachIndexed { index, value ->
			if (marker < value) {
				return source[index]
			}
		}
		throw Error("Invalid algorithm")
	}
}
