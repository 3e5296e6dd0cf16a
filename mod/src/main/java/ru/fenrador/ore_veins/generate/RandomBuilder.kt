/*
 * Derives repeatable seeds and java.util.Random instances by hashing a base seed, a salt and
 * optional integer or vector coordinates with HashBuilder. The same inputs always reproduce the
 * same random sequence. It also draws Poisson-distributed counts and builds a seed for a vein
 * configuration from a world seed.
 */
package ru.fenrador.ore_veins.generate

import java.util.Random
import kotlin.math.exp
import ru.fenrador.math.vector.int32.Vector2i
import ru.fenrador.math.vector.int32.Vector3i
import ru.fenrador.misc.identifier
import ru.fenrador.ore_veins.types.VeinPlacer

object RandomBuilder {
    fun getSeed(baseSeed: Long, salt: Long): Long {
        return HashBuilder.build(baseSeed, salt)
    }

    fun getSeed(baseSeed: Long, salt: Long, value: Int): Long {
        return HashBuilder.build(baseSeed, salt, value.toLong())
    }

    /**
     * Components are hashed after the salt in x, y (and z) order, so swapping components changes
     * the seed.
     */
    fun getSeed(baseSeed: Long, salt: Long, value: Vector2i): Long {
        return HashBuilder.build(baseSeed, salt, value.x.toLong(), value.y.toLong())
    }

    fun getSeed(baseSeed: Long, salt: Long, value: Vector3i): Long {
        return HashBuilder.build(baseSeed, salt, value.x.toLong(), value.y.toLong(), value.z.toLong())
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


    /** return non-negative value */
    fun getPoissonCount(seed: Long, lambda: Double): Int {
        // Multiplies uniform draws until the product falls to exp(-lambda) or below, and returns
        // the number of draws minus one. With lambda 0, L is 1, so the first draw ends the loop
        // and the result is 0.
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

    fun getVeinGeneratorSeed(worldSeed: Long, config: VeinPlacer): Long {
        val numbers = listOf(
            worldSeed,
            config.placementHeight.hashCode().toLong(),
            config.shapeBuilder.hashCode().toLong(),
            config.spawnRate.toRawBits(),
        ) + config.composition.map { it.chance.toRawBits() }

        // Mapping entries are sorted by key identifier, so the result does not depend on map
        // iteration order.
        val identifiers = config.composition.flatMap { fraction ->
            fraction.mapping.entries.sortedBy { it.key.identifier() }.flatMap { listOf(it.key.identifier(), it.value.identifier()) }
        }.map { it.toString() }

        val names = identifiers + listOf(config.placementHeight::class.simpleName ?: "", config.shapeBuilder::class.simpleName ?: "")

        // The numeric hash and a hash of the joined name strings are combined with xor.
        return HashBuilder.build(numbers) xor with(RandomExt) { names.joinToString("|").hash64() }
    }
}
