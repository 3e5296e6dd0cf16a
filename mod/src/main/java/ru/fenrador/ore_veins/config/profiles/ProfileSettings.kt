/*
 * Bundles a spawn chance factor and vanilla large-vein toggle as serializable immutable data.
 */
package ru.fenrador.ore_veins.config.profiles

import kotlinx.serialization.Serializable

@Serializable
data class ProfileSettings(
    val spawnChanceFactor: Double,
    val enableVanillaLargeOreVeins: Boolean
)
