/*
 * Matches a location by exact dimension id and an optional biome whitelist.
 */
package ru.fenrador.ore_veins.config

data class EnvironmentFilter(
    val dimensionId: String,
    val biomeWhiteList: Set<String>,
) {
    fun apply(dimensionId: String, biomeId: String): Boolean {
        // An empty whitelist lets any biome in that dimension pass.
        return this.dimensionId == dimensionId && (biomeWhiteList.isEmpty() || biomeWhiteList.contains(biomeId))
    }
}
