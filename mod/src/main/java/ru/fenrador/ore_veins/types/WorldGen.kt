/*
 * Groups vein placers and block removals, each listed per environment filter.
 */
package ru.fenrador.ore_veins.types

import ru.fenrador.ore_veins.config.EnvironmentFilter

data class WorldGen(
    val placers: Map<EnvironmentFilter, List<VeinPlacer>>,
    val removals: Map<EnvironmentFilter, List<BlockRemovals>>,
)
