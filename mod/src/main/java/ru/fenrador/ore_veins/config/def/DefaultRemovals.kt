/*
 * Builds a fixed set of default world-generation entries, each pairing a name under "removals/"
 * with a WorldGenConfig. Each WorldGenConfig holds BlockRemovalsConfig values, which tie a
 * dimension id to a list of namespaced block ids. The entries are grouped by the namespace of
 * their block ids: one for the minecraft ids, then one each for the blockus, byg, create and
 * modern_industrialization ids.
 */
package ru.fenrador.ore_veins.config.def

import ru.fenrador.ore_veins.config.ConfigFile
import ru.fenrador.ore_veins.config.worldgen.BlockRemovalsConfig
import ru.fenrador.ore_veins.config.worldgen.WorldGenConfig

/**
 * Each call builds and returns a fresh list of five entries, and no two entries share a name.
 */
fun defaultRemovals(): List<ConfigFile<WorldGenConfig>> {
	// The "removals/default" entry is the only one with two dimension blocks, one for the
	// overworld and one for the nether. Every other entry targets one dimension: byg targets the
	// nether and the rest target the overworld.
	return listOf(
		ConfigFile(
			"removals/default", WorldGenConfig(
				listOf(
					BlockRemovalsConfig(
						dimension = "minecraft:overworld",
						removals = listOf(
							"minecraft:andesite",
							"minecraft:diorite",
							"minecraft:granite",
							"minecraft:calcite",


							"minecraft:coal_ore",
							"minecraft:copper_ore",
							"minecraft:iron_ore",
							"minecraft:gold_ore",
							"minecraft:redstone_ore",
							"minecraft:lapis_ore",
							"minecraft:diamond_ore",
						)
					),
					BlockRemovalsConfig(
						dimension = "minecraft:nether",
						removals = listOf("minecraft:nether_quartz_ore", "minecraft:nether_gold_ore", "minecraft:nether_quartz_ore")
					)
				)
			)
		),
		ConfigFile(
			"removals/blockus", WorldGenConfig(
				listOf(
					BlockRemovalsConfig(
						dimension = "minecraft:overworld", removals = listOf("blockus:bluestone", "blockus:limestone", "blockus:marble", "blockus:viridite")
					)
				)
			)
		),
		ConfigFile(
			"removals/byg", WorldGenConfig(
				listOf(
					BlockRemovalsConfig(dimension = "minecraft:nether", removals = listOf("byg:pendorite_ore"))
				)
			)
		),
		ConfigFile(
			"removals/create", WorldGenConfig(
				listOf(
					BlockRemovalsConfig(
						dimension = "minecraft:overworld",
						removals = listOf("create:crimsite", "create:asurine", "create:veridium", "create:scoria", "create:limestone", "create:zinc_ore")
					)
				)
			)
		),
		ConfigFile(
			"removals/modern_industrialization", WorldGenConfig(
				listOf(
					BlockRemovalsConfig(
						dimension = "minecraft:overworld",
						removals = listOf(
							"modern_industrialization:lignite_coal_ore",
							"modern_industrialization:bauxite_ore",
							"modern_industrialization:tin_ore",
							"modern_industrialization:antimony_ore",
							"modern_industrialization:nickel_ore",
							"modern_industrialization:salt_ore",
							"modern_industrialization:lead_ore",
							"modern_industrialization:uranium_ore",
							"modern_industrialization:tungsten_ore",
							"modern_industrialization:mozanite_ore",
							"modern_industrialization:iridium_ore",
						)
					)
				)
			)
		),
	)
}
