/*
 * Holds one vein type's pivot-Y, XZ-range and Y-range statistics.
 */
package ru.fenrador.ore_veins.statistic

import ru.fenrador.ore_veins.config.VeinType

data class ShapeReport(val veinType: VeinType, val veinYPivot: NumberStats, val veinXZRange: NumberStats, val veinYRange: NumberStats)
