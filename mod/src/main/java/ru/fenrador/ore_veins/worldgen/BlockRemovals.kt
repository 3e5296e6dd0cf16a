/*
 * Wraps a list of blocks, kept in the order given.
 */
package ru.fenrador.ore_veins.worldgen

import net.minecraft.world.level.block.Block

class BlockRemovals(val blocksToRemove: List<Block>)
