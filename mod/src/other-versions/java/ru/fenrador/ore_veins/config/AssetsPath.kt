/*
 * Holds fixed relative paths for config files, profile and docs directories, and report files;
 * each resolves against the process working directory.
 */
package ru.fenrador.ore_veins.config

import java.io.File
import java.nio.file.Paths

object AssetsPath {
	val clientConfigFile = File("config/ore_veins/client.toml")
	val serverConfigFile = File("config/ore_veins/server.toml")

	val deprecatedWorldgenPath = Paths.get("config/ore_veins/worldgen/")
	val profilesPath = Paths.get("config/ore_veins/profiles/")
	val docsDir = File("config/ore_veins/docs/")

	val veinStatisticReport = File(".ore-veins/last-step.report")
	val worldGenReport = File(".ore-veins/world-gen.report")
	val dimensionAndBiomeReport = File(".ore-veins/dimension-and-biome.report")
}
