/*
 * Turns raw vein collection entries into per-block reports and lays them out as a fixed-width
 * table. Entries are grouped by vein type and block id, and each group is reduced to a
 * BlockReport. A report holds the amount distribution plus per-chunk and per-vein averages.
 */
package ru.fenrador.ore_veins.statistic

import net.minecraft.resources.Identifier
import ru.fenrador.misc.Table
import ru.fenrador.misc.TableColumn
import ru.fenrador.misc.formatWithSpaces
import ru.fenrador.ore_veins.config.VeinType

class BlockReportFactory {
    fun createReport(statistic: VeinCollectionStatistic): List<BlockReport> {
        // Groups by the pair, so the same block under two vein types yields two separate reports.
        return statistic.stats.groupBy {
            it.veinType to it.blockId
        }.map { (key, stats) ->
            createReport(statistic, stats, key.first, key.second)
        }.sortedWith(compareBy<BlockReport> {
            // Reports are ordered by vein type index, then by the block id text.
            it.veinType.index
        }.thenBy {
            it.blockId.toString()
        })
    }

    fun createReport(
        statistic: VeinCollectionStatistic,
        stats: List<VeinCollectionStatistic.BlockStats>,
        veinType: VeinType,
        blockId: Identifier,
    ): BlockReport {
        // Entries with zero or negative amount are dropped, so they count toward neither the
        // percentiles nor the vein count.
        val statsActual = stats.filter { it.amount > 0 }
        val amounts = statsActual.map { it.amount.toDouble() }
        // One vein can contribute several entries, so vein keys are deduplicated before counting.
        val veinAmount = statsActual.map { it.veinKey }.distinct().size.toLong()
        val amountStats = NumberStats(amounts)

        // Per-chunk divides by every used chunk in the statistic, not only those holding this
        // block; for example, a sum of 300 over 100 chunks gives 3.0. With no positive entry,
        // per-vein becomes 0.0 / 0, which is NaN.
        return BlockReport(
            blockId,
            veinType,
            amountStats,
            amountStats.sum / statistic.usedChunks.size,
            amountStats.sum / veinAmount,
        )
    }

    fun createTable(reports: List<BlockReport>): Table {
        val columns = listOf(
            TableColumn(5, "#vein", reports.map { it.veinType.name }),
            TableColumn(45, "name", reports.map { it.blockId.toString() }),

            TableColumn(12, "amount-sum", reports.map { it.amountStats.sum.formatWithSpaces(0) }),
            TableColumn(12, "amount-p10", reports.map { it.amountStats.p10.formatWithSpaces(1) }),
            TableColumn(12, "amount-p50", reports.map { it.amountStats.p50.formatWithSpaces(1) }),
            TableColumn(12, "amount-p90", reports.map { it.amountStats.p90.formatWithSpaces(1) }),
            TableColumn(12, "amount-max", reports.map { it.amountStats.max.formatWithSpaces(1) }),

            TableColumn(12, "amount/chunk", reports.map { it.amountPerChunk.formatWithSpaces(2) }),
            TableColumn(12, "amount/vein", reports.map { it.amountPerVein.formatWithSpaces(2) }),
        )

        return Table("blocks statistic", columns)
    }
}
