/*
 * Bundles the structure manager, generation region, population seed and chunk origin for one
 * chunk's generation step.
 */
package ru.fenrador.ore_veins.generate

import net.minecraft.world.level.ChunkPos
import net.minecraft.world.level.StructureManager
import net.minecraft.world.level.WorldGenLevel

class ChunkGenerateEvent(
    val structureAccessor: StructureManager,
    val region: WorldGenLevel,
    val populationSeed: Long,
    val origin: ChunkPos,
)
