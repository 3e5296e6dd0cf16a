/*
 * Defines the built-in vein specs as in-memory parsed files, each wrapped in a ParsedFile whose
 * name matches the spec id. Each spec pairs a shape builder with a list of pages. Every page is a
 * ParsedChanceMapping whose chanceParam key also appears in that spec's fillSettings with a
 * numeric string value. A page's setMapping maps a source block id to a replacement. The
 * replacement is either another block id or a fillSettings-style key such as primaryOre or
 * secondaryOre. In seven of the eight specs the chance values add up to 100, for example 25 + 15 +
 * 50 + 10 for overworld-sphere, while nether-pipe's three values of 33 add up to 99.
 */
package ru.fenrador.ore_veins.config.profiles._default

import ru.fenrador.math.ExponentialFalloff
import ru.fenrador.ore_veins.types.LinearFalloff
import ru.fenrador.geometry.filter.RadialDensityFilter
import ru.fenrador.geometry.shape.custom.NoiseConfig
import ru.fenrador.misc.random.float32.AreaBalancedRandomFloat
import ru.fenrador.misc.random.float32.ConstRandomFloat
import ru.fenrador.misc.random.float32.UniformRandomFloat
import ru.fenrador.misc.random.float32.VolumeBalancedRandomFloat
import ru.fenrador.misc.random.int32.ConstRandomInt
import ru.fenrador.misc.random.int32.UniformRandomInt
import ru.fenrador.misc.io.ParsedFile
import ru.fenrador.ore_veins.config.profiles.parsed.ParsedChanceMapping
import ru.fenrador.ore_veins.config.profiles.parsed.ParsedVeinSpec
import ru.fenrador.ore_veins.shape.CylinderShapeBuilder
import ru.fenrador.ore_veins.shape.SphereShapeBuilder

/**
 * Builds the default vein specs: two for "minecraft:nether" and six for "minecraft:overworld",
 * each with chance 1.0 and no biome list. Every call constructs a new list and new spec objects.
 * Offsets are drawn from 20..110 and 10..40 in the nether and from -48..144 in the overworld. The
 * exception is overworld-kimberlite, which is pinned at -60. Cylinder lengths are either constant
 * (96 for nether-pipe, 192 for overworld-kimberlite) or drawn from 1..5 for overworld-disk, whose
 * radius ranges from 6 to 48. overworld-kimberlite sets yStretch to 1f / 6f, about 0.167. Sphere
 * radii range from 2..20 for nether-sphere up to 8..30 for overworld-clouds and overworld-lens.
 */
fun easySpecsConfigs(): List<ParsedFile<ParsedVeinSpec>> {
	// The list holds the two nether specs first and then the six overworld specs, because listOf
	// keeps its arguments in order. An emptyChance page with an empty mapping appears in every
	// spec except overworld-kimberlite. Overworld-kimberlite instead has six pages, and all but
	// primaryChance are set to "0" in its fillSettings. Most overworld specs map the same four
	// source blocks: stone, tuff, gravel and deepslate. The deepslate entries map to secondaryOre
	// or basalt, except in the kimberlite coal, obsidian and lava pages, which map it to
	// deepslate_coal_ore, obsidian and lava.
	return listOf<ParsedFile<ParsedVeinSpec>>(
		ParsedFile(
			"nether-sphere", ParsedVeinSpec(
				id = "nether-sphere",
				dimension = "minecraft:nether",
				biomes = listOf(),
				chance = 1.0,
				offset = UniformRandomInt(20, 110),
				shape = SphereShapeBuilder(VolumeBalancedRandomFloat(2f, 20f)),
				pages = listOf(
					ParsedChanceMapping(
						chanceParam = "primaryChance",
						setMapping = mapOf(
							"minecraft:netherrack" to "primaryOre", "byg:brimstone" to "brimstoneOre", "byg:blue_netherrack" to "blueOre"
						)
					),
					ParsedChanceMapping(chanceParam = "emptyChance", mapOf())
				),
				fillSettings = mapOf(
					"primaryChance" to "50",
					"emptyChance" to "50",
					"primaryOre" to "",
					"brimstoneOre" to "",
					"blueOre" to "",
				)
			)
		),


		ParsedFile(
			"nether-pipe", ParsedVeinSpec(
				id = "nether-pipe",
				dimension = "minecraft:nether",
				biomes = listOf(),
				chance = 1.0,
				offset = UniformRandomInt(10, 40),
				shape = CylinderShapeBuilder(
					radius = AreaBalancedRandomFloat(1f, 4f),
					length = ConstRandomInt(96),
					radiusNoise = NoiseConfig(scale = 5f, frequency = 0.01f)
				),
				pages = listOf(
					ParsedChanceMapping(
						chanceParam = "primaryChance",
						setMapping = mapOf(
							"minecraft:air" to "primaryOre",
							"minecraft:netherrack" to "primaryOre",
							"byg:brimstone" to "brimstoneOre",
							"byg:blue_netherrack" to "blueOre",
						)
					),
					ParsedChanceMapping(
						chanceParam = "netherrackChance",
						setMapping = mapOf(
							"minecraft:air" to "minecraft:netherrack",
							"byg:brimstone" to "brimstoneOre",
							"byg:blue_netherrack" to "blueOre",
						)
					),
					ParsedChanceMapping(chanceParam = "emptyChance", mapOf())
				),
				fillSettings = mapOf(
					"primaryChance" to "33",
					"emptyChance" to "33",
					"netherrackChance" to "33",
					"primaryOre" to "",
					"brimstoneOre" to "",
					"blueOre" to "",
				)
			)
		),
		ParsedFile(
			"overworld-sphere", ParsedVeinSpec(
				id = "overworld-sphere",
				dimension = "minecraft:overworld",
				biomes = listOf(),
				chance = 1.0,
				offset = UniformRandomInt(-48, 144),
				shape = SphereShapeBuilder(
					radius = VolumeBalancedRandomFloat(6f, 20f),
					deform = NoiseConfig(scale = 0.2f, frequency = 0.1f),
				),
				pages = listOf(
					ParsedChanceMapping(
						chanceParam = "primaryChance",
						setMapping = mapOf(
							"minecraft:stone" to "primaryOre",
							"minecraft:tuff" to "primaryOre",
							"minecraft:gravel" to "primaryOre",
							"minecraft:deepslate" to "secondaryOre",
						)
					),
					ParsedChanceMapping(
						chanceParam = "tuffChance",
						setMapping = mapOf(
							"minecraft:stone" to "minecraft:tuff",
							"minecraft:tuff" to "minecraft:tuff",
							"minecraft:gravel" to "minecraft:tuff",
							"minecraft:deepslate" to "minecraft:basalt",
						)
					),
					ParsedChanceMapping(
						chanceParam = "gravelChance",
						setMapping = mapOf(
							"minecraft:stone" to "minecraft:gravel",
							"minecraft:tuff" to "minecraft:gravel",
							"minecraft:gravel" to "minecraft:gravel",
							"minecraft:deepslate" to "minecraft:basalt",
						)
					),
					ParsedChanceMapping(chanceParam = "emptyChance", mapOf())
				),
				fillSettings = mapOf(
					"primaryChance" to "25",
					"tuffChance" to "15",
					"gravelChance" to "50",
					"emptyChance" to "10"
				)
			)
		),

		ParsedFile(
			"overworld-falloff", ParsedVeinSpec(
				id = "overworld-falloff",
				dimension = "minecraft:overworld",
				biomes = listOf(),
				chance = 1.0,
				offset = UniformRandomInt(-48, 144),
				shape = SphereShapeBuilder(
					radius = VolumeBalancedRandomFloat(7f, 25f),
					fillDensity = listOf(RadialDensityFilter(falloff = ExponentialFalloff())),
				),
				pages = listOf(
					ParsedChanceMapping(
						chanceParam = "primaryChance",
						setMapping = mapOf(
							"minecraft:stone" to "primaryOre",
							"minecraft:tuff" to "primaryOre",
							"minecraft:gravel" to "primaryOre",
							"minecraft:deepslate" to "secondaryOre",
						)
					),
					ParsedChanceMapping(
						chanceParam = "tuffChance",
						setMapping = mapOf(
							"minecraft:stone" to "minecraft:tuff",
							"minecraft:tuff" to "minecraft:tuff",
							"minecraft:gravel" to "minecraft:tuff",
							"minecraft:deepslate" to "minecraft:basalt",
						)
					),
					ParsedChanceMapping(
						chanceParam = "gravelChance",
						setMapping = mapOf(
							"minecraft:stone" to "minecraft:gravel",
							"minecraft:tuff" to "minecraft:gravel",
							"minecraft:gravel" to "minecraft:gravel",
							"minecraft:deepslate" to "minecraft:basalt",
						)
					),
					ParsedChanceMapping(chanceParam = "emptyChance", mapOf())
				),
				fillSettings = mapOf(
					"primaryChance" to "50",
					"tuffChance" to "10",
					"gravelChance" to "30",
					"emptyChance" to "10"
				)
			)
		),


		ParsedFile(
			"overworld-clouds", ParsedVeinSpec(
				id = "overworld-clouds",
				dimension = "minecraft:overworld",
				biomes = listOf(),
				chance = 1.0,
				offset = UniformRandomInt(-48, 144),
				shape = SphereShapeBuilder(
					radius = VolumeBalancedRandomFloat(8f, 30f),
					fill = NoiseConfig(scale = 1f, offset = 0.4f),
					fillDensity = listOf(RadialDensityFilter(LinearFalloff, 3f)),
				),
				pages = listOf(
					ParsedChanceMapping(
						chanceParam = "primaryChance",
						setMapping = mapOf(
							"minecraft:stone" to "primaryOre",
							"minecraft:tuff" to "primaryOre",
							"minecraft:gravel" to "primaryOre",
							"minecraft:deepslate" to "secondaryOre",
						)
					),
					ParsedChanceMapping(
						chanceParam = "tuffChance",
						setMapping = mapOf(
							"minecraft:stone" to "minecraft:tuff",
							"minecraft:tuff" to "minecraft:tuff",
							"minecraft:gravel" to "minecraft:tuff",
							"minecraft:deepslate" to "minecraft:basalt",
						)
					),
					ParsedChanceMapping(
						chanceParam = "gravelChance",
						setMapping = mapOf(
							"minecraft:stone" to "minecraft:gravel",
							"minecraft:tuff" to "minecraft:gravel",
							"minecraft:gravel" to "minecraft:gravel",
							"minecraft:deepslate" to "minecraft:basalt",
						)
					),
					ParsedChanceMapping(chanceParam = "emptyChance", mapOf())
				),
				fillSettings = mapOf(
					"primaryChance" to "50",
					"tuffChance" to "10",
					"gravelChance" to "30",
					"emptyChance" to "10"
				)
			)
		),

		ParsedFile(
			"overworld-lens", ParsedVeinSpec(
				id = "overworld-lens",
				dimension = "minecraft:overworld",
				biomes = listOf(),
				chance = 1.0,
				offset = UniformRandomInt(-48, 144),
				shape = SphereShapeBuilder(
					radius = VolumeBalancedRandomFloat(8f, 30f),
					squeeze = UniformRandomFloat(0.2f, 0.6f),
				),
				pages = listOf(
					ParsedChanceMapping(
						chanceParam = "primaryChance",
						setMapping = mapOf(
							"minecraft:stone" to "primaryOre",
							"minecraft:tuff" to "primaryOre",
							"minecraft:gravel" to "primaryOre",
							"minecraft:deepslate" to "secondaryOre",
						)
					),
					ParsedChanceMapping(
						chanceParam = "tuffChance",
						setMapping = mapOf(
							"minecraft:stone" to "minecraft:tuff",
							"minecraft:tuff" to "minecraft:tuff",
							"minecraft:gravel" to "minecraft:tuff",
							"minecraft:deepslate" to "minecraft:basalt",
						)
					),
					ParsedChanceMapping(
						chanceParam = "gravelChance",
						setMapping = mapOf(
							"minecraft:stone" to "minecraft:granite",
							"minecraft:tuff" to "minecraft:granite",
							"minecraft:gravel" to "minecraft:granite",
							"minecraft:deepslate" to "minecraft:basalt",
						)
					),
					ParsedChanceMapping(chanceParam = "emptyChance", mapOf())
				),
				fillSettings = mapOf(
					"primaryChance" to "25",
					"tuffChance" to "15",
					"gravelChance" to "50",
					"emptyChance" to "10"
				)
			)
		),


		ParsedFile(
			"overworld-disk", ParsedVeinSpec(
				id = "overworld-disk",
				dimension = "minecraft:overworld",
				biomes = listOf(),
				chance = 1.0,
				offset = UniformRandomInt(-48, 144),
				shape = CylinderShapeBuilder(
					radius = AreaBalancedRandomFloat(6f, 48f),
					length = UniformRandomInt(1, 5),
					yDeform = NoiseConfig(0.5f, 0.01f),
					baseRadiusNoise = NoiseConfig(6f, 0.01f)
				),
				pages = listOf(
					ParsedChanceMapping(
						chanceParam = "primaryChance",
						setMapping = mapOf(
							"minecraft:stone" to "primaryOre",
							"minecraft:tuff" to "primaryOre",
							"minecraft:gravel" to "primaryOre",
							"minecraft:deepslate" to "secondaryOre",
						)
					),
					ParsedChanceMapping(chanceParam = "emptyChance", mapOf())
				),
				fillSettings = mapOf(
					"primaryChance" to "100",
					"emptyChance" to "0",
					"primaryOre" to "",
					"secondaryOre" to "",
				)
			)
		),


		ParsedFile(
			"overworld-kimberlite", ParsedVeinSpec(
				id = "overworld-kimberlite",
				dimension = "minecraft:overworld",
				biomes = listOf(),
				chance = 1.0,
				offset = ConstRandomInt(-60),
				shape = CylinderShapeBuilder(
					radius = AreaBalancedRandomFloat(3f, 6f),
					radiusNoise = NoiseConfig(5f, 0.01f),
					yStretch = ConstRandomFloat(1f / 6f),
					length = ConstRandomInt(192)
				),
				pages = listOf(
					ParsedChanceMapping(
						chanceParam = "primaryChance",
						setMapping = mapOf(
							"minecraft:stone" to "primaryOre",
							"minecraft:tuff" to "primaryOre",
							"minecraft:gravel" to "primaryOre",
							"minecraft:deepslate" to "secondaryOre",
						)
					),
					ParsedChanceMapping(
						chanceParam = "coalChance",
						setMapping = mapOf(
							"minecraft:stone" to "minecraft:coal_ore",
							"minecraft:deepslate" to "minecraft:deepslate_coal_ore",
						)
					),
					ParsedChanceMapping(
						chanceParam = "obsidianChance",
						setMapping = mapOf(
							"minecraft:stone" to "minecraft:obsidian",
							"minecraft:deepslate" to "minecraft:obsidian",
						)
					),
					ParsedChanceMapping(
						chanceParam = "gravelChance",
						setMapping = mapOf(
							"minecraft:stone" to "minecraft:gravel",
							"minecraft:deepslate" to "minecraft:basalt",
						)
					),
					ParsedChanceMapping(
						chanceParam = "tuffChance",
						setMapping = mapOf(
							"minecraft:stone" to "minecraft:tuff",
							"minecraft:deepslate" to "minecraft:basalt",
						)
					),
					ParsedChanceMapping(
						chanceParam = "lavaChance",
						setMapping = mapOf(
							"minecraft:stone" to "minecraft:lava",
							"minecraft:deepslate" to "minecraft:lava",
						)
					)
				),
				fillSettings = mapOf(
					"primaryChance" to "100",
					"coalChance" to "0",
					"lavaChance" to "0",
					"obsidianChance" to "0",
					"gravelChance" to "0",
					"tuffChance" to "0",
					"primaryOre" to "",
					"secondaryOre" to "",
				)
			)
		),
	)
}
