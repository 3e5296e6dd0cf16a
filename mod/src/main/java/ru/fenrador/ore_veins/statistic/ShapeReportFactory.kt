/*
 * Builds per-vein-type shape statistics from a collected block statistic and renders them as a
 * table. The list overload of createReport groups block entries by vein type and delegates each
 * group to the per-type overload. That overload resolves the veins behind the entries and reduces
 * their areas to three NumberStats. createTable then reads the finished reports column by column,
 * so it should receive the output of createReport.
 */
package ru.fenrador.ore_veins.statistic

import ru.fenrador.misc.Table
import ru.fenrador.misc.TableColumn
import ru.fenrador.misc.formatWithSpaces
import ru.fenrador.ore_veins.config.VeinType

class ShapeReportFactory {
    /**
     * Yields one report per vein type present in stats, ordered by that type's index rather than
     * by first appearance.
     */
    fun createReport(statistic: VeinCollectionStatistic): List<ShapeReport> {
        return statistic.stats
            .groupBy { it.veinType }
            .map { (veinType, stats) ->
                createReport(statistic, stats, veinType)
            }
            .sortedBy {
                it.veinType.index
            }
    }

    fun createReport(statistic: VeinCollectionStatistic, stats: List<VeinCollectionStatistic.BlockStats>, veinType: VeinType): ShapeReport {
        // Entries with zero or negative amount are dropped, so their veins add nothing to any of
        // the three statistics.
        val statsActual = stats.filter {
            it.amount > 0
        }
        // Several block entries can share a vein key, and distinct keeps each vein counted once.
        // Keys absent from veinsByKey are skipped, as are veins whose area is null.
        val veins = statsActual
            .map { it.veinKey }
            .distinct()
            .mapNotNull { statistic.veinsByKey[it] }

        val areas = veins.mapNotNull { it.area }

        // Each area adds two samples, its min Y and its max Y. An area spanning Y 10 to 30 adds
        // 10.0 and 30.0.
        val veinYPivotStats = if (areas.isEmpty()) {
            NumberStats.EMPTY
        } else
            NumberStats(areas.flatMap {
                listOf(
                    it.min.y.toDouble(),
                    it.max.y.toDouble()
                )
            })

        // Each sample is half of the area's xz lengthInf, so a value of 8 yields 4.0.
        val veinXZRangeStats = NumberStats(areas.map {
            it.dimension.xz.lengthInf() / 2.0
        })

        // A vertical dimension of 20 yields a sample of 10.0.
        val veinYRangeStats = NumberStats(areas.map {
            it.dimension.y / 2.0
        })

        return ShapeReport(veinType, veinYPivotStats, veinXZRangeStats, veinYRangeStats)
    }


    /**
     * Each column maps the reports in list order, so row i of every column belongs to the same
     * report. Min and max use zero decimals, and averages use two.
     */
    fun createTable(reports:List<ShapeReport>):Table {
        val columns = listOf(
            TableColumn(5, "#vein", reports.map { it.veinType.name }),
            TableColumn(10, "pivotY-min", reports.map { it.veinYPivot.min.formatWithSpaces(0) }),
            TableColumn(10, "pivotY-avg", reports.map { it.veinYPivot.avg.formatWithSpaces(2) }),
            TableColumn(10, "pivotY-max", reports.map { it.veinYPivot.max.formatWithSpaces(0) }),

            TableColumn(12, "rangeXZ-min", reports.map { it.veinXZRange.min.formatWithSpaces(0) }),
            TableColumn(12, "rangeXZ-avg", reports.map { it.veinXZRange.avg.formatWithSpaces(2) }),
            TableColumn(12, "rangeXZ-max", reports.map { it.veinXZRange.max.formatWithSpaces(0) }),

            TableColumn(10, "rangeY-min", reports.map { it.veinYRange.min.formatWithSpaces(0) }),
            TableColumn(10, "rangeY-avg", reports.map { it.veinYRange.avg.formatWithSpaces(2) }),
            TableColumn(10, "rangeY-max", reports.map { it.veinYRange.max.formatWithSpaces(0) }),
        )
        return Table("shapes statistic", columns)
    }

}
