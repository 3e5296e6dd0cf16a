/*
 * Pairs a chance with a block-to-block map; toString shows each pair by block identifier, and
 * emptiness depends only on the map.
 */
package ru.fenrador.ore_veins.types

import net.minecraft.world.level.block.Block
import ru.fenrador.misc.identifier

data class ChanceMapping(val chance: Double, val mapping: Map<Block, Block>) {
    override fun toString(): String {
        val list = mapping.map {
            it.key.identifier() to it.value.identifier()
        }
        return "ChanceMapping(chance=$chance; map=$list)"
    }

    fun isEmpty(): Boolean {
        return mapping.isEmpty()
    }
}
