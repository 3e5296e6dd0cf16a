/*
 * Holds one vein's settings and maps input blocks to ore blocks through a composition entry picked
 * by randomItem from chanceMap.
 */
package ru.fenrador.ore_veins.types

import java.util.Random

import net.minecraft.world.level.block.Block

import ru.fenrador.misc.randomItem
import ru.fenrador.misc.random.int32.RandomInt
import ru.fenrador.ore_veins.config.VeinType
import ru.fenrador.ore_veins.shape.ShapeBuilder

data class VeinPlacer(
    val type: VeinType,
    val spawnRate: Double,
    val composition: List<ChanceMapping>,
    val shapeBuilder: ShapeBuilder,
    val placementHeight: RandomInt,
) {
    private val chanceMap = composition.associateWith {it.chance }

    fun getOutput(input: Block, random: Random): Block? {
        // A null pick or an input block missing from the chosen mapping both give null.
        val mapping = randomItem(random, chanceMap) ?: return null
        return mapping.mapping[input]
    }

    fun getFirstOutput(random: Random): Block? {
        return randomItem(random, chanceMap)?.mapping?.values?.firstOrNull()
    }


    /**
     * Entries whose chance is NaN, infinite, zero or negative are ignored, so the placer is empty
     * when the rest map no blocks.
     */
    fun isEmpty(): Boolean {
        return composition
            .filter { it.chance.isFinite() && it.chance > 0.0 }
            .flatMap { it.mapping.values }
            .isEmpty()
    }
}
