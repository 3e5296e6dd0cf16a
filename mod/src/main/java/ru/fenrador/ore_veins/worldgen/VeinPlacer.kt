/*
 * Holds one vein kind's generation settings and picks blocks for it. getOutput and getFirstOutput
 * each draw one ChanceMapping through randomItem over chanceMap, then read blocks from that
 * mapping.
 */
package ru.fenrador.ore_veins.worldgen

import java.util.Random

import net.minecraft.world.level.block.Block

import ru.fenrador.misc.random.int32.RandomInt
import ru.fenrador.misc.randomItem
import ru.fenrador.ore_veins.shape.ShapeBuilder

data class VeinPlacer(
    val type: VeinType, val spawnChance: Double, val composition: List<ChanceMapping>, val shapeBuilder: ShapeBuilder,
    val placementHeight: RandomInt
) {
    /**
     * Pairs each composition entry with its own chance, the form randomItem takes for the draw.
     */
    private val chanceMap = composition.associateWith { it.chance }

    fun getOutput(input: Block, random: Random): Block? {
        // A null draw yields no block.
        val mapping = randomItem(random, chanceMap) ?: return null
        // Also null when the drawn mapping has no entry for this input block.
        return mapping.mapping[input]
    }

    fun getFirstOutput(random: Random): Block? {
        val mapping = randomItem(random, chanceMap) ?: return null
        // Takes the drawn mapping's first block without needing an input, or null if that mapping
        // is empty.
        return mapping.mapping.values.firstOrNull()
    }

    // Empty when no mapping with a finite positive chance yields any block
    fun isEmpty(): Boolean {
        return composition.filter { it.chance.isFinite() && it.chance > 0 }.flatMap { it.mapping.values }.isEmpty()
    }
}
