/*
 * Turns collected block statistics into one report per vein type, then renders those reports as a
 * text table. createReports groups the block stats by vein type, builds each report with
 * createReport, and sorts the reports by the type's index. createTable builds one column per
 * metric, with one cell per report in list order.
 */
package ru.fenrador.ore_veins.statistic

import ru.fenrador.misc.Table
import ru.fenrador.misc.TableColumn
import ru.fenrador.misc.formatWithSpaces
import ru.fenrador.ore_veins.config.VeinType

class VeinReportFactory() {

    fun createReports(statistic: VeinCollectionStatistic): List<VeinReport> {
        return statistic.stats.groupBy {
            it.veinType
        }.map { (veinType, stat) ->
            createReport(statistic, stat, veinType)
        }.sortedBy {
            it.veinType.index
        }
    }

    fun createReport(statistic: VeinCollectionStatistic, stats: List<VeinCollectionStatistic.BlockStats>, veinType: VeinType): VeinReport {
        // Actual veins are distinct keys with at least one positive amount, while virtual veins
        // are all distinct keys. Stats for key A (0, 3) and key B (0) give 1 actual and 2 virtual.
        val veinAmount = stats.filter { it.amount > 0 }.map { it.veinKey }.toSet().size.toLong()
        val veinAmountVirtual = stats.map { it.veinKey }.toSet().size.toLong()
        val usedChunks = statistic.usedChunks.size

        return VeinReport(
            veinType,
            veinAmount,
            veinAmount.toDouble() / usedChunks,
            veinAmountVirtual,
            veinAmountVirtual.toDouble() / usedChunks,
        )
    }


    fun createTable(reports: List<VeinReport>): Table {
        val columns = listOf(
            TableColumn(5, "#vein", reports.map { it.veinType.name }),
            TableColumn(15, "placer", reports.map { it.veinType.placerId ?: "-" }),
            TableColumn(15, "spec", reports.map { it.veinType.specId }),
            TableColumn(40, "primary-ore", reports.map { it.veinType.primaryOreId }),
            TableColumn(5, "veins", reports.map { "${it.veinAmountActual}" }),
            TableColumn(10, "vein/chunk", reports.map { it.veinPerChunkActual.formatWithSpaces(3) }),
            TableColumn(10, "missing %", reports.map { ((1.0 - it.veinAmountActual.toDouble() / it.veinAmountVirtual) * 100).formatWithSpaces(0) }),
            TableColumn(12, "veins+", reports.map { "${it.veinAmountVirtual}" }),
            TableColumn(12, "vein/chunk+", reports.map { it.veinPerChunkVirtual.formatWithSpaces(3) }),
        )

        return Table("veins statistic", columns)
    }
}
