/*
 * Builds the built-in vein placement settings as a list of config files. Each file pairs a path
 * under placers/ with a WorldGenConfig whose veinPlacers each name a structure template, a rarity
 * and a map of string variables. The single function constructs everything anew on every call and
 * shares no state outside itself. One shape builder is created up front and handed to just one
 * placer.
 */
package ru.fenrador.ore_veins.config.def

import ru.fenrador.misc.random.float32.VolumeBalancedRandomFloat
import ru.fenrador.ore_veins.config.ConfigFile
import ru.fenrador.ore_veins.config.worldgen.VeinPlacerConfig
import ru.fenrador.ore_veins.config.worldgen.WorldGenConfig
import ru.fenrador.ore_veins.shape.SphereShapeBuilder

/**
 * Returns five ConfigFile entries holding 12, 4, 6, 11 and 4 placers in that order. The first file
 * uses only blocks in the minecraft namespace, and the other four use other block namespaces.
 * Every placer names a template and a rarity, which here runs from 0.05 up to 0.4. It also has a
 * structureVariables map whose keys are plain strings such as %primary or %P and whose values are
 * all strings, numbers included. Overworld entries give %primary and mostly %secondary too. Every
 * nether entry gives %primary, %brimstone and %blue.
 */
fun defaultPlacers(): List<ConfigFile<WorldGenConfig>> {
	// Created once per call and passed as shapeBuilder only to the last placer of the fourth file,
	// the iridium one. Every other placer omits that argument, so it gets whatever default
	// VeinPlacerConfig declares for the parameter. The bounds 2f and 24f are handed to
	// VolumeBalancedRandomFloat as they stand. Because this one instance is referenced rather than
	// rebuilt, pointing more placers at it would share the same object among them. A second call
	// to defaultPlacers creates a separate instance.
	val thinShapeProvider = SphereShapeBuilder(VolumeBalancedRandomFloat(2f, 24f))

	// Entries within a file keep their written order, and the same block may appear under several
	// placers. The coal pair in the first file shows this: a lens entry at rarity 0.4 with %P 40,
	// and a kimberlite entry at 0.06 with its own %P through %T values. Every kimberlite entry in
	// this list sets all six keys %P, %C, %L, %O, %G and %T. Nether-pipe entries add %N, which
	// nether-sphere entries leave out. When cloning an entry for a new block, copy its whole key
	// set, since nothing here checks which keys a template expects.
	val allPlacers = listOf(
		ConfigFile(
			"placers/default", WorldGenConfig(
				veinPlacers = listOf(
					VeinPlacerConfig(
						templateName = "overworld-disk",
						rarity = 0.05,
						structureVariables = mapOf(
							"%primary" to "minecraft:andesite",
						)
					),
					VeinPlacerConfig(
						templateName = "overworld-disk",
						rarity = 0.05,
						structureVariables = mapOf(
							"%primary" to "minecraft:diorite",
						)
					),
					VeinPlacerConfig(
						templateName = "overworld-disk",
						rarity = 0.05,
						structureVariables = mapOf(
							"%primary" to "minecraft:granite",
						)
					),
					VeinPlacerConfig(
						templateName = "overworld-disk",
						rarity = 0.05,
						structureVariables = mapOf(
							"%primary" to "minecraft:calcite",
						)
					),
					VeinPlacerConfig(
						templateName = "overworld-lens",
						rarity = 0.4,
						structureVariables = mapOf(
							"%primary" to "minecraft:coal_ore",
							"%secondary" to "minecraft:deepslate_coal_ore",
							"%P" to "40",
						)
					),
					VeinPlacerConfig(
						templateName = "overworld-clouds",
						rarity = 0.4,
						structureVariables = mapOf(
							"%primary" to "minecraft:copper_ore",
							"%secondary" to "minecraft:deepslate_copper_ore",
						)
					),
					VeinPlacerConfig(
						templateName = "overworld-sphere",
						rarity = 0.4,
						structureVariables = mapOf(

							"%primary" to "minecraft:iron_ore",
							"%secondary" to "minecraft:deepslate_iron_ore",
						)
					),
					VeinPlacerConfig(
						templateName = "overworld-falloff",
						rarity = 0.2,
						structureVariables = mapOf(
							"%primary" to "minecraft:gold_ore",
							"%secondary" to "minecraft:deepslate_gold_ore",
						)
					),
					VeinPlacerConfig(
						templateName = "overworld-kimberlite",
						rarity = 0.1,
						structureVariables = mapOf(
							"%primary" to "minecraft:redstone_ore",
							"%secondary" to "minecraft:deepslate_redstone_ore",
							"%P" to "10",
							"%C" to "0",
							"%L" to "0",
							"%O" to "30",
							"%G" to "0",
							"%T" to "60",
						)
					),
					VeinPlacerConfig(
						templateName = "overworld-sphere",
						rarity = 0.3,
						structureVariables = mapOf(
							"%primary" to "minecraft:lapis_ore",
							"%secondary" to "minecraft:deepslate_lapis_ore",
							"%P" to "10",
						)
					),
					VeinPlacerConfig(
						templateName = "overworld-kimberlite",
						rarity = 0.06,
						structureVariables = mapOf(
							"%primary" to "minecraft:diamond_ore",
							"%secondary" to "minecraft:deepslate_diamond_ore",
							"%P" to "8",
							"%C" to "15",
							"%L" to "2",
							"%O" to "20",
							"%G" to "25",
							"%T" to "30",
						)
					),
					VeinPlacerConfig(
						templateName = "overworld-kimberlite",
						rarity = 0.06,
						structureVariables = mapOf(
							"%primary" to "minecraft:coal_ore",
							"%secondary" to "minecraft:deepslate_coal_ore",
							"%P" to "15",
							"%C" to "0",
							"%L" to "0",
							"%O" to "20",
							"%G" to "25",
							"%T" to "25",
						)
					),
				)
			)
		),

		ConfigFile(
			"placers/blockus", WorldGenConfig(
				veinPlacers = listOf(
					VeinPlacerConfig(
						templateName = "overworld-disk",
						rarity = 0.05,
						structureVariables = mapOf(
							"%primary" to "blockus:bluestone",
						)
					),
					VeinPlacerConfig(
						templateName = "overworld-disk",
						rarity = 0.05,
						structureVariables = mapOf(
							"%primary" to "blockus:limestone",
						)
					),
					VeinPlacerConfig(
						templateName = "overworld-disk",
						rarity = 0.05,
						structureVariables = mapOf(
							"%primary" to "blockus:marble",
						)
					),
					VeinPlacerConfig(
						templateName = "overworld-disk",
						rarity = 0.05,
						structureVariables = mapOf(
							"%primary" to "blockus:viridite",
						)
					),
				)
			)
		),

		ConfigFile(
			"placers/create", WorldGenConfig(
				veinPlacers = listOf(
					//	Create
					VeinPlacerConfig(
						templateName = "overworld-clouds",
						rarity = 0.15,
						structureVariables = mapOf(
							"%primary" to "create:scoria",
							"%secondary" to "create:scoria",
							"%P" to "150"
						)
					),
					VeinPlacerConfig(
						templateName = "overworld-disk",
						rarity = 0.05,
						structureVariables = mapOf(
							"%primary" to "create:crimsite",
						)
					),
					VeinPlacerConfig(
						templateName = "overworld-disk",
						rarity = 0.05,
						structureVariables = mapOf(
							"%primary" to "create:asurine",
						)
					),
					VeinPlacerConfig(
						templateName = "overworld-disk",
						rarity = 0.05,
						structureVariables = mapOf(
							"%primary" to "create:veridium",
						)
					),
					VeinPlacerConfig(
						templateName = "overworld-disk",
						rarity = 0.05,
						structureVariables = mapOf(
							"%primary" to "create:limestone",
						)
					),
					VeinPlacerConfig(
						templateName = "overworld-clouds",
						rarity = 0.2,
						structureVariables = mapOf(
							"%primary" to "create:zinc_ore",
							"%secondary" to "create:deepslate_zinc_ore",
						)
					),
				)
			)
		),


		//	Modern Industrialization
		ConfigFile(
			"placers/modern_industrialization", WorldGenConfig(
				veinPlacers = listOf(
					VeinPlacerConfig(
						templateName = "overworld-lens",
						rarity = 0.4,
						structureVariables = mapOf(
							"%primary" to "modern_industrialization:lignite_coal_ore",
							"%secondary" to "modern_industrialization:deepslate_lignite_coal_ore",
							"%P" to "40",
							"%E" to "60",
						)
					),
					VeinPlacerConfig(
						templateName = "overworld-lens",
						rarity = 0.3,
						structureVariables = mapOf(
							"%primary" to "modern_industrialization:bauxite_ore",
							"%secondary" to "modern_industrialization:deepslate_bauxite_ore",
							"%P" to "35",
						)
					),
					VeinPlacerConfig(
						templateName = "overworld-kimberlite",
						rarity = 0.3,
						structureVariables = mapOf(
							"%primary" to "modern_industrialization:tin_ore",
							"%secondary" to "modern_industrialization:deepslate_tin_ore",
							"%P" to "30",
							"%C" to "0",
							"%L" to "0",
							"%O" to "2",
							"%G" to "68",
							"%T" to "0",
						)
					),
					VeinPlacerConfig(
						templateName = "overworld-falloff",
						rarity = 0.4,
						structureVariables = mapOf(
							"%primary" to "modern_industrialization:antimony_ore",
							"%secondary" to "modern_industrialization:deepslate_antimony_ore",
							"%P" to "25",
						)
					),
					VeinPlacerConfig(
						templateName = "overworld-sphere",
						rarity = 0.4,
						structureVariables = mapOf(
							"%primary" to "modern_industrialization:nickel_ore",
							"%secondary" to "modern_industrialization:deepslate_nickel_ore",
							"%P" to "20",
						)
					),
					VeinPlacerConfig(
						templateName = "overworld-disk",
						rarity = 0.3,
						structureVariables = mapOf(
							"%primary" to "modern_industrialization:salt_ore",
							"%secondary" to "modern_industrialization:deepslate_salt_ore",
							"%P" to "80",
						)
					),
					VeinPlacerConfig(
						templateName = "overworld-falloff",
						rarity = 0.3,
						structureVariables = mapOf(
							"%primary" to "modern_industrialization:lead_ore",
							"%secondary" to "modern_industrialization:deepslate_lead_ore",
							"%P" to "40",
						)
					),
					VeinPlacerConfig(
						templateName = "overworld-falloff",
						rarity = 0.3,
						structureVariables = mapOf(
							"%primary" to "modern_industrialization:uranium_ore",
							"%secondary" to "modern_industrialization:deepslate_uranium_ore",
							"%P" to "25",
						)
					),
					VeinPlacerConfig(
						templateName = "overworld-kimberlite",
						rarity = 0.1,
						structureVariables = mapOf(
							"%primary" to "modern_industrialization:tungsten_ore",
							"%secondary" to "modern_industrialization:deepslate_tungsten_ore",
							"%P" to "10",
							"%C" to "20",
							"%L" to "0",
							"%O" to "20",
							"%G" to "25",
							"%T" to "25",
						)
					),
					VeinPlacerConfig(
						templateName = "overworld-kimberlite",
						rarity = 0.1,
						structureVariables = mapOf(
							"%primary" to "modern_industrialization:mozanite_ore",
							"%secondary" to "modern_industrialization:deepslate_mozanite_ore",
							"%P" to "10",
							"%C" to "20",
							"%L" to "0",
							"%O" to "20",
							"%G" to "25",
							"%T" to "25",
						)
					),
					VeinPlacerConfig(
						templateName = "overworld-falloff",
						rarity = 0.1,
						structureVariables = mapOf(
							"%primary" to "modern_industrialization:iridium_ore",
							"%secondary" to "modern_industrialization:deepslate_iridium_ore",
							"%P" to "10",
						),
						shapeBuilder = thinShapeProvider,
					),
				)
			)
		),




		ConfigFile(
			"placers/byg", WorldGenConfig(
				veinPlacers = listOf(
					// BYG
					VeinPlacerConfig(
						templateName = "nether-pipe",
						rarity = 0.1,
						structureVariables = mapOf(
							"%primary" to "minecraft:nether_quartz_ore",
							"%brimstone" to "byg:brimstone_nether_quartz_ore",
							"%blue" to "byg:blue_nether_quartz_ore",
							"%P" to "20",
							"%E" to "0",
							"%N" to "80"
						)
					),
					VeinPlacerConfig(
						templateName = "nether-sphere",
						rarity = 0.4,
						structureVariables = mapOf(
							"%primary" to "minecraft:nether_gold_ore",
							"%brimstone" to "byg:brimstone_nether_gold_ore",
							"%blue" to "byg:blue_nether_gold_ore",
							"%P" to "30",
							"%E" to "70",
						)
					),
					VeinPlacerConfig(
						templateName = "nether-pipe",
						rarity = 0.3,
						structureVariables = mapOf(
							"%primary" to "byg:pendorite_ore",
							"%brimstone" to "",
							"%blue" to "",
							"%P" to "30",
							"%E" to "10",
							"%N" to "60"
						)
					),
					VeinPlacerConfig(
						templateName = "nether-sphere",
						rarity = 0.3,
						structureVariables = mapOf(
							"%primary" to "",
							"%brimstone" to "byg:anthracite_ore",
							"%blue" to "",
							"%P" to "40",
							"%E" to "60",
						)
					),
				)
			)
		),
	)

	// Returns the list as built, with files in the order written: the minecraft-only set first and
	// the nether set last. listOf and mapOf give read-only views, so callers that need to add or
	// drop placers must build new lists rather than change these. Each call constructs the whole
	// tree of objects again, so one caller's result is never the same list another caller holds.
	return allPlacers
}
