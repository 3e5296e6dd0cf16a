/*
 * Turns vein collection statistics into per-group reports and a printable table. createReport
 * sorts each block's stats into buckets by a group id that merges deepslate variants, then builds
 * one report per bucket. createTable lays those reports out as rows with fixed-width columns.
 */
package ru.fenrador.ore_veins.statistic

import net.minecraft.resources.Identifier
import ru.fenrador.misc.Table
import ru.fenrador.misc.TableColumn
import ru.fenrador.misc.formatWithSpaces

class BlockGroupReportFactory {
    fun createReport(statistic: VeinCollectionStatistic): List<BlockGroupReport> {
        // groupBy keeps the order in which groups are first seen, so the final sortedBy makes the
        // output order alphabetical.
        return statistic.stats.groupBy { getGroupId(it.blockId) }.map { (groupId, stats) ->
            createReport(statistic, stats, groupId)
        }.sortedBy { it.groupId }
    }

    // Deepslate variants share a group with their regular counterpart
    private fun getGroupId(blockId: Identifier): String {
        val blockPath = blockId.getPath()
        val groupPath = blockPath.replace("deepslate_", "")
        // For minecraft:deepslate_iron_ore the path becomes iron_ore, giving #minecraft:iron_ore.
        // That is the same id minecraft:iron_ore gets through the unchanged branch.
        return if (groupPath == blockPath) {
            "#$blockId"
        } else {
            "#${blockId.getNamespace()}:${groupPath}"
        }

    }

    private fun createReport(
        statistic: VeinCollectionStatistic,
        stats: List<VeinCollectionStatistic.BlockStats>,
        groupId: String
    ): BlockGroupReport {
        // Zero amounts are dropped, so the percentiles describe only blocks that were actually
        // found; the sum is unchanged.
        val amountStats = NumberStats(stats.filter { it.amount > 0 }.map { it.amount }.map { it.toDouble() })

        return BlockGroupReport(
            groupId,
            amountStats,
            amountStats.sum / statistic.usedChunks.size
        )
    }

    /**
     * Each column maps reports in the same order, so index i across all columns forms one row.
     */
    fun createTable(reports: List<BlockGroupReport>): Table {
        return Table(
            "block groups statistic", listOf(
                TableColumn(45, "group", reports.map { it.groupId }),
                TableColumn(12, "amount-sum", reports.map { it.amountStats.sum.formatWithSpaces(0) }),
                TableColumn(12, "amount-p10", reports.map { it.amountStats.p10.formatWithSpaces(1) }),
                TableColumn(12, "amount-p50", reports.map { it.amountStats.p50.formatWithSpaces(1) }),
                TableColumn(12, "amount-p90", reports.map { it.amountStats.p90.formatWithSpaces(1) }),
                TableColumn(12, "amount-max", reports.map { it.amountStats.max.formatWithSpaces(1) }),
                TableColumn(12, "amount/chunk", reports.map { it.amountPerChunk.formatWithSpaces(2) }),
            )
        )
    }
}
