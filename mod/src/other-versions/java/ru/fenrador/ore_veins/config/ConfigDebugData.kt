/*
 * Serializable debug options; every field has a default, so a new instance turns both report files
 * on.
 */
package ru.fenrador.ore_veins.config

import com.akuleshov7.ktoml.annotations.TomlComments
import kotlinx.serialization.Serializable

@Serializable
class ConfigDebugData {
    /**
     * Nested section, built from its own defaults.
     */
    val veinStatisticReport: VeinStatisticReportConfig = VeinStatisticReportConfig()

    @TomlComments("Saves world-gen configuration to files \".ore-veins/world-gen.report\"")
    val worldGenReport: Boolean = true


    @TomlComments("Saves dimension & biome info to files \".ore-veins/dimension-and-biome.report\"")
    val dimensionAndBiomeReport: Boolean = true
}
