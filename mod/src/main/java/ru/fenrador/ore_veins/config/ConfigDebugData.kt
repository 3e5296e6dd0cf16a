/*
 * Holds debug switches for the serialized config; every field has a default, so keys missing from
 * the file keep these values.
 */
package ru.fenrador.ore_veins.config

import com.akuleshov7.ktoml.annotations.TomlComments
import kotlinx.serialization.Serializable

@Serializable
class ConfigDebugData {
    /**
     * Nested table with its own defaults, created anew for each instance.
     */
    val veinStatisticReport: VeinStatisticReportConfig = VeinStatisticReportConfig()

    @TomlComments(lines = ["Saves world-gen configuration to files \".ore-veins/world-gen.report\""])
    val worldGenReport: Boolean = true

    @TomlComments(lines = ["Saves dimension & biome info to files \".ore-veins/dimension-and-biome.report\""])
    val dimensionAndBiomeReport: Boolean = true
}
