/*
 * Pairs a chance with a block-to-block map; printing shows blocks by identifier, and emptiness
 * looks only at the map.
 */
package ru.fenrador.ore_veins.worldgen

import net.minecraft.world.level.block.Block
import ru.fenrador.misc.identifier

data class ChanceMapping(val chance: Double, val mapping: Map<Block, Block>) {
    override fun toString(): String {
        return "ChanceMapping(chance=$chance; map=${mapping.map { it.key.identifier() to it.value.identifier() }})"
    }

    fun isEmpty(): Boolean {
        return mapping.isEmpty()
    }
}
