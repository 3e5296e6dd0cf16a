/*
 * Summary for one block group: its amount distribution and average amount per used chunk.
 */
package ru.fenrador.ore_veins.statistic

data class BlockGroupReport(
    val groupId: String,
    val amountStats: NumberStats,
    val amountPerChunk: Double
)
