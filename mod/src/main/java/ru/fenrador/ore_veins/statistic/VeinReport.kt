/*
 * Immutable record of one vein type's actual and virtual counts, each with a per-chunk value.
 */
package ru.fenrador.ore_veins.statistic

import ru.fenrador.ore_veins.config.VeinType

data class VeinReport(
    val veinType: VeinType,
    val veinAmountActual: Long,
    val veinPerChunkActual: Double,
    val veinAmountVirtual: Long,
    val veinPerChunkVirtual: Double,
)
