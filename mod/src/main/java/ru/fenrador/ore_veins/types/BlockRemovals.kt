package ru.fenrador.ore_veins.types

import net.minecraft.world.level.block.Block

/**
 * Holds Block entries to remove, in the given order, duplicates included.
 */
class BlockRemovals(val blocksToRemove: List<Block>)
