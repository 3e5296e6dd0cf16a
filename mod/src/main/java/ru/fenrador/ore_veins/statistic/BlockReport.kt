/*
 * Summary for one block: its vein type, amount statistics, and averages per chunk and per vein.
 */
package ru.fenrador.ore_veins.statistic

import net.minecraft.resources.Identifier
import ru.fenrador.ore_veins.config.VeinType

data class BlockReport(
    val blockId: Identifier,
    val veinType: VeinType,
    val amountStats: NumberStats,
    val amountPerChunk: Double,
    val amountPerVein: Double
)
