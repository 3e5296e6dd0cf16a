package ru.fenrador.ore_veins.generate

import net.minecraft.class_1923
import net.minecraft.class_5138
import net.minecraft.class_5281

/**
 * Bundles the arguments of one chunk-generation step; ConstVeinGenerator reads its region and its
 * origin chunk position.
 */
class ChunkGenerateEvent(val structureAccessor: class_5138, val region: class_5281, val populationSeed: Long, val origin : class_1923)
