/*
 * Groups vein placers and block removals by the EnvironmentFilter each list applies under.
 */
package ru.fenrador.ore_veins.worldgen

data class WorldGen(
    val placers: Map<EnvironmentFilter, List<VeinPlacer>>, val removals: Map<EnvironmentFilter, List<BlockRemovals>>
)
