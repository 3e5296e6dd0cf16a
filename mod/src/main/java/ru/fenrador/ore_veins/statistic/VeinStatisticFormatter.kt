/*
 * Turns collected vein statistics into one text report. create builds a summary from the vein list
 * and derives vein, shape, block and block-group reports from it. format then renders each as a
 * table and joins them.
 */
package ru.fenrador.ore_veins.statistic

import ru.fenrador.misc.TableFormatter

class VeinStatisticFormatter {

    data class VeinsStatisticReport(
        val summary: VeinCollectionStatistic,
        val blocks: List<BlockReport>,
        val blockGroups: List<BlockGroupReport>,
        val shapes: List<ShapeReport>,
        val veins: List<VeinReport>,
        val warnings: List<String>,
    )

    fun createAndFormat(placedVeins: List<VeinStatistic>): String {
        return create(placedVeins).let { format(it) }
    }

    fun create(placedVeins: List<VeinStatistic>): VeinsStatisticReport {
        val summary = VeinCollectionStatistic(placedVeins)
        // Fixed notes printed as a bulleted list at the end of the report.
        val warnings = mutableListOf(
            "Only ore-vein generated blocks are counted in statistics.",
            "Some veins get into the air. They are counted in columns marked with `*`",
       )

        val veins = VeinReportFactory().createReports(summary)
        val shapes = ShapeReportFactory().createReport(summary)
        val blocks = BlockReportFactory().createReport(summary)
        val blockGroups = BlockGroupReportFactory().createReport(summary)

        // Arguments are positional, so they follow the declaration order of VeinsStatisticReport,
        // not the order the reports were built in.
        return VeinsStatisticReport(summary, blocks, blockGroups, shapes, veins, warnings)
    }

    fun format(veinsStatisticReport: VeinsStatisticReport): String {
        val veinsReport = VeinReportFactory().createTable(veinsStatisticReport.veins).let { TableFormatter.format(it) }
        val blocksReport = BlockReportFactory().createTable(veinsStatisticReport.blocks).let { TableFormatter.format(it) }
        val blockGroupReport = BlockGroupReportFactory().createTable(veinsStatisticReport.blockGroups).let { TableFormatter.format(it) }
        val shapesReport = ShapeReportFactory().createTable(veinsStatisticReport.shapes).let { TableFormatter.format(it) }
        val title = veinsStatisticReport.summary.createReport()

        // Sections are separated by blank lines in this order: summary, veins, blocks, block
        // groups, shapes, then each warning on its own line prefixed with a dash.
        return "summary:\n" + title + "\n\n" + veinsReport + "\n\n" + blocksReport + "\n\n" + blockGroupReport +
                "\n\n" + shapesReport + "\n\nwarnings: \n" + veinsStatisticReport.warnings.joinToString("\n") { "- $it" }
    }
}
