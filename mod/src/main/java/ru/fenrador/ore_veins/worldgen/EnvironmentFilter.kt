/*
 * A serializable test of a dimension id and a biome id against one dimension and a biome
 * whitelist.
 */
package ru.fenrador.ore_veins.worldgen

import kotlinx.serialization.Serializable

@Serializable
data class EnvironmentFilter(val dimensionId: String, val biomeWhiteList: Set<String>) {
    fun apply(dimensionId: String, biomeId: String): Boolean {
        // An empty whitelist admits every biome.
        return this.dimensionId == dimensionId && (biomeWhiteList.isEmpty() || biomeWhiteList.contains(biomeId))
    }
}
