/*
 * Derives seeds and java.util.Random instances by widening a base seed, a salt and optional
 * integer coordinates to longs and hashing them in a fixed order with HashBuilder. It also draws
 * Poisson-distributed counts and builds a vein-generator seed from a VeinPlacer configuration.
 */
package ru.fenrador.ore_veins.generate

import java.util.Random
import kotlin.math.exp

import ru.fenrador.math.vector.int32.Vector2i
import ru.fenrador.math.vector.int32.Vector3i
import ru.fenrador.misc.identifier
import ru.fenrador.ore_veins.worldgen.VeinPlacer

object RandomBuilder {
    fun getSeed(baseSeed: Long, salt: Long): Long {
        return HashBuilder.build(longArrayOf(baseSeed, salt))
    }

    fun getSeed(baseSeed: Long, salt: Long, value: Int): Long {
        return HashBuilder.build(longArrayOf(baseSeed, salt, value.toLong()))
    }

    fun getSeed(baseSeed: Long, salt: Long, value: Vector2i): Long {
        return HashBuilder.build(longArrayOf(baseSeed, salt, value.x.toLong(), value.y.toLong()))
    }

    fun getSeed(baseSeed: Long, salt: Long, value: Vector3i): Long {
        return HashBuilder.build(longArrayOf(baseSeed, salt, value.x.toLong(), value.y.toLong(), value.z.toLong()))
    }

    fun getRandom(baseSeed: Long, salt: Long): Random {
        return Random(getSeed(baseSeed, salt))
    }

    fun getRandom(baseSeed: Long, salt: Long, value: Int): Random {
        return Random(getSeed(baseSeed, salt, value))
    }

    fun getRandom(baseSeed: Long, salt: Long, value: Vector2i): Random {
        return Random(getSeed(baseSeed, salt, value))
    }

    fun getRandom(baseSeed: Long, salt: Long, value: Vector3i): Random {
        return Random(getSeed(baseSeed, salt, value))
    }

    /**
     * Multiplies uniform draws until the product is at or below e^-lambda, then returns the draw
     * count minus one. For example, lambda = 1 gives L ≈ 0.368; draws 0.5 and 0.6 give p = 0.5 and
     * then 0.3, so k = 2 and the result is 1. With lambda = 0, L = 1, so the loop stops after one
     * draw and returns 0.
     */
    fun getPoissonCount(seed: Long, lambda: Double): Int {
        var k = 0
        var p = 1.0
        val L = exp(-lambda)
        val random = Random(seed)
        do {
            k++
            p *= random.nextDouble()
        } while (p > L)
        return k - 1
    }


    /**
     * Doubles enter through their raw bits, so any change in spawnChance or a fraction's chance
     * changes the seed.
     */
    fun getVeinGeneratorSeed(worldSeed: Long, config: VeinPlacer) : Long {
        val numbers = listOf(
            worldSeed,
            config.placementHeight.hashCode().toLong(),
            config.shapeBuilder.hashCode().toLong(),
            config.spawnChance.toRawBits(),
            ) + config.composition.map {
            it.chance.toRawBits()
        }

        val names = config.composition.flatMap { fraction ->
            fraction.mapping.entries.sortedBy { it.key.identifier() }.flatMap {
                listOf(it.key.identifier(), it.value.identifier())
            }
        }.map { it.toString() }

        // An empty string stands in when a class has no simple name, such as an anonymous class.
        val allNames = names + listOf(config.placementHeight::class.simpleName ?: "", config.shapeBuilder::class.simpleName ?: "")
        // XORs the numeric hash with a 64-bit hash of all names joined by "|".
        return HashBuilder.build(numbers) xor RandomExt.hash64(allNames.joinToString("|"))
    }
}
