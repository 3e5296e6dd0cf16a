package ru.fenrador.ore_veins.types

import net.minecraft.class_2248

/**
 * Holds class_2248 entries to remove, in the given order, duplicates included.
 */
class BlockRemovals(val blocksToRemove: List<class_2248>)
