/*
 * Holds the TOML settings for vein statistic reports: whether they are saved (enabled by default)
 * and how often, defaulting to every 1000 ms.
 */
package ru.fenrador.ore_veins.config

import com.akuleshov7.ktoml.annotations.TomlComments
import kotlinx.serialization.Serializable

@Serializable
class VeinStatisticReportConfig(
	@TomlComments("Save ore-vein placed blocks statistic into \".ore-veins/last-step.report\"")
	val enabled: Boolean = true,
	@TomlComments("Save interval in ms")
	val saveIntervalMs: Long = 1_000,
)
