/*
 * Holds fixed File locations for the mod's config files, config directories and report files,
 * shared through one singleton.
 */
package ru.fenrador.ore_veins.config

import java.io.File

object AssetsPath {
	val clientConfigFile = File("config/ore_veins/client.toml")
	val serverConfigFile = File("config/ore_veins/server.toml")
	val testgenConfigDir = File("config/ore_veins/testgen/")
	val worldgenConfigDir = File("config/ore_veins/worldgen/")
	val docsDir = File("config/ore_veins/docs/")
	/**
	 * Report paths sit outside the config tree, in a dot-prefixed directory, and like all paths
	 * here they resolve against the working directory.
	 */
	val veinStatisticReport = File(".ore-veins/last-step.report")
	val worldGenReport = File(".ore-veins/world-gen.report")
	val dimensionAndBiomeReport = File(".ore-veins/dimension-and-biome.report")
}
