/*
 * Returns the eight default vein profiles as ParsedFile entries, two for the nether generator and
 * six for the overworld, each wrapping one ParsedVeinSpec. A spec combines a random-int source for
 * y, a sphere or cylinder shape builder, a list of ParsedChanceMapping entries and a chances map
 * keyed by string. Each mapping's table goes from a source block id to either a namespaced block
 * id or a placeholder such as primaryOre or blueOre. In nether-sphere, nether-pipe, overworld-disk
 * and overworld-kimberlite, those placeholders also appear as chances keys with empty string
 * values, next to the numeric chance entries.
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
 * Builds the built-in vein profiles, one ParsedFile per profile, and every call constructs a fresh
 * list of new spec objects. In every entry the ParsedFile name is the same string as the spec id,
 * so a new profile should keep the two equal. Every name passed as the first argument of a
 * ParsedChanceMapping also appears as a key in that spec's chances map. A mapping added without a
 * matching chances key breaks that pattern. Chance numbers are written as strings rather than
 * numbers, and mappings named emptyChance list no source blocks, so they name no replacement. In
 * nether-sphere, overworld-sphere, overworld-falloff, overworld-clouds, overworld-lens,
 * overworld-disk and overworld-kimberlite the numbers for the mapping names add up to 100. For
 * example, overworld-sphere has 25 + 15 + 50 + 10 = 100 and overworld-falloff has 50 + 10 + 30 +
 * 10 = 100. In nether-pipe the three entries of 33 add up to 99.
 */
fun mediumSpecsConfigs(): List<ParsedFile<ParsedVeinSpec>> {
    // All eight specs leave biome empty and set rarity to 1.0, and differ only in y source, shape,
    // mappings and chances. The four overworld sphere profiles share one mapping layout and each
    // changes one shape setting: innerFill, a RadialDensityFilter with ExponentialFalloff,
    // outerScale plus a LinearFalloff filter, or a stretch between 0.2 and 0.6. overworld-lens
    // also maps gravelChance to granite instead of gravel. overworld-kimberlite fixes y at -60
    // with a constant height of 192, sets primaryChance to 100 and its other five mapping chances
    // to 0, and has no emptyChance mapping. overworld-disk likewise sets emptyChance to 0.
    return listOf(
        ParsedFile(
            "nether-sphere",
            ParsedVeinSpec(
                id = "nether-sphere",
                gen = "minecraft:nether",
                biome = emptyList(),
                rarity = 1.0,
                y = UniformRandomInt(20, 110),
                shape = SphereShapeBuilder(
                    radius = VolumeBalancedRandomFloat(1f, 30f),
                ), ores = listOf(
                    ParsedChanceMapping(
                        "primaryChance", mapOf(
                            "minecraft:netherrack" to "primaryOre",
                            "byg:brimstone" to "brimstoneOre",
                            "byg:blue_netherrack" to "blueOre",
                        )
                    ), ParsedChanceMapping("emptyChance", emptyMap())
                ),
                chances = mapOf(
                    "primaryChance" to "50",
                    "emptyChance" to "50",
                    "primaryOre" to "",
                    "brimstoneOre" to "",
                    "blueOre" to "",
                )
            )
        ),

        ParsedFile(
            "nether-pipe",
            ParsedVeinSpec(
                id = "nether-pipe",
                gen = "minecraft:nether",
                biome = emptyList(),
                rarity = 1.0,
                y = UniformRandomInt(10, 40),
                shape = CylinderShapeBuilder(
                    radius = AreaBalancedRandomFloat(1f, 4f),
                    height = ConstRandomInt(96),
                    directionOffset = NoiseConfig(5f, 0.01f),
                ),
                ores = listOf(
                    ParsedChanceMapping(
                        "primaryChance", mapOf(
                            "minecraft:air" to "primaryOre",
                            "minecraft:netherrack" to "primaryOre",
                            "byg:brimstone" to "brimstoneOre",
                            "byg:blue_netherrack" to "blueOre",
                        )
                    ),
                    ParsedChanceMapping(
                        "netherrackChance", mapOf(
                            "minecraft:air" to "minecraft:netherrack",
                            "byg:brimstone" to "brimstoneOre",
                            "byg:blue_netherrack" to "blueOre",
                        )
                    ),
                    ParsedChanceMapping("emptyChance", emptyMap())
                ),
                chances = mapOf(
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
            "overworld-sphere",
            ParsedVeinSpec(
                id = "overworld-sphere",
                gen = "minecraft:overworld",
                biome = emptyList(),
                rarity = 1.0,
                y = UniformRandomInt(-48, 144),
                shape = SphereShapeBuilder(
                    radius = VolumeBalancedRandomFloat(4f, 40f),
                    innerFill = NoiseConfig(0.2f, 0.1f),
                ),
                ores = listOf(
                    ParsedChanceMapping(
                        "primaryChance", mapOf(
                            "minecraft:stone" to "primaryOre",
                            "minecraft:tuff" to "primaryOre",
                            "minecraft:gravel" to "primaryOre",
                            "minecraft:deepslate" to "secondaryOre",
                        )
                    ),
                    ParsedChanceMapping(
                        "tuffChance", mapOf(
                            "minecraft:stone" to "minecraft:tuff",
                            "minecraft:tuff" to "minecraft:tuff",
                            "minecraft:gravel" to "minecraft:tuff",
                            "minecraft:deepslate" to "minecraft:basalt",
                        )
                    ),
                    ParsedChanceMapping(
                        "gravelChance", mapOf(
                            "minecraft:stone" to "minecraft:gravel",
                            "minecraft:tuff" to "minecraft:gravel",
                            "minecraft:gravel" to "minecraft:gravel",
                            "minecraft:deepslate" to "minecraft:basalt",
                        )
                    ),
                    ParsedChanceMapping("emptyChance", emptyMap())
                ),
                chances = mapOf(
                    "primaryChance" to "25",
                    "tuffChance" to "15",
                    "gravelChance" to "50",
                    "emptyChance" to "10",
                )
            )
        ),

        ParsedFile(
            "overworld-falloff",
            ParsedVeinSpec(
                id = "overworld-falloff",
                gen = "minecraft:overworld",
                biome = emptyList(),
                rarity = 1.0,
                y = UniformRandomInt(-48, 144),
                shape = SphereShapeBuilder(
                    radius = VolumeBalancedRandomFloat(5f, 50f),
                    filters = listOf(
                        RadialDensityFilter(ExponentialFalloff())
                    ),
                ),
                ores = listOf(
                    ParsedChanceMapping(
                        "primaryChance", mapOf(
                            "minecraft:stone" to "primaryOre",
                            "minecraft:tuff" to "primaryOre",
                            "minecraft:gravel" to "primaryOre",
                            "minecraft:deepslate" to "secondaryOre",
                        )
                    ),
                    ParsedChanceMapping(
                        "tuffChance", mapOf(
                            "minecraft:stone" to "minecraft:tuff",
                            "minecraft:tuff" to "minecraft:tuff",
                            "minecraft:gravel" to "minecraft:tuff",
                            "minecraft:deepslate" to "minecraft:basalt",
                        )
                    ),
                    ParsedChanceMapping(
                        "gravelChance", mapOf(
                            "minecraft:stone" to "minecraft:gravel",
                            "minecraft:tuff" to "minecraft:gravel",
                            "minecraft:gravel" to "minecraft:gravel",
                            "minecraft:deepslate" to "minecraft:basalt",
                        )
                    ),
                    ParsedChanceMapping("emptyChance", emptyMap())
                ),
                chances = mapOf(
                    "primaryChance" to "50",
                    "tuffChance" to "10",
                    "gravelChance" to "30",
                    "emptyChance" to "10",
                )
            )
        ),

        ParsedFile(
            "overworld-clouds",
            ParsedVeinSpec(
                id = "overworld-clouds",
                gen = "minecraft:overworld",
                biome = emptyList(),
                rarity = 1.0,
                y = UniformRandomInt(-48, 144),
                shape = SphereShapeBuilder(
                    radius = VolumeBalancedRandomFloat(6f, 60f),
                    outerScale = NoiseConfig(1f, offset = 0.4f),
                    filters = listOf(RadialDensityFilter(LinearFalloff, 3f)),
                ),
                ores = listOf(
                    ParsedChanceMapping(
                        "primaryChance", mapOf(
                            "minecraft:stone" to "primaryOre",
                            "minecraft:tuff" to "primaryOre",
                            "minecraft:gravel" to "primaryOre",
                            "minecraft:deepslate" to "secondaryOre",
                        )
                    ),
                    ParsedChanceMapping(
                        "tuffChance", mapOf(
                            "minecraft:stone" to "minecraft:tuff",
                            "minecraft:tuff" to "minecraft:tuff",
                            "minecraft:gravel" to "minecraft:tuff",
                            "minecraft:deepslate" to "minecraft:basalt",
                        )
                    ),
                    ParsedChanceMapping(
                        "gravelChance", mapOf(
                            "minecraft:stone" to "minecraft:gravel",
                            "minecraft:tuff" to "minecraft:gravel",
                            "minecraft:gravel" to "minecraft:gravel",
                            "minecraft:deepslate" to "minecraft:basalt",
                        )
                    ),
                    ParsedChanceMapping("emptyChance", emptyMap())
                ),
                chances = mapOf(
                    "primaryChance" to "50",
                    "tuffChance" to "10",
                    "gravelChance" to "30",
                    "emptyChance" to "10",
                )
            )
        ),

        ParsedFile(
            "overworld-lens",
            ParsedVeinSpec(
                id = "overworld-lens",
                gen = "minecraft:overworld",
                biome = emptyList(),
                rarity = 1.0,
                y = UniformRandomInt(-48, 144),
                shape = SphereShapeBuilder(
                    radius = VolumeBalancedRandomFloat(6f, 60f),
                    stretch = UniformRandomFloat(0.2f, 0.6f),
                ),
                ores = listOf(
                    ParsedChanceMapping(
                        "primaryChance", mapOf(
                            "minecraft:stone" to "primaryOre",
                            "minecraft:tuff" to "primaryOre",
                            "minecraft:gravel" to "primaryOre",
                            "minecraft:deepslate" to "secondaryOre",
                        )
                    ),
                    ParsedChanceMapping(
                        "tuffChance", mapOf(
                            "minecraft:stone" to "minecraft:tuff",
                            "minecraft:tuff" to "minecraft:tuff",
                            "minecraft:gravel" to "minecraft:tuff",
                            "minecraft:deepslate" to "minecraft:basalt",
                        )
                    ),
                    ParsedChanceMapping(
                        "gravelChance", mapOf(
                            "minecraft:stone" to "minecraft:granite",
                            "minecraft:tuff" to "minecraft:granite",
                            "minecraft:gravel" to "minecraft:granite",
                            "minecraft:deepslate" to "minecraft:basalt",
                        )
                    ),
                    ParsedChanceMapping("emptyChance", emptyMap())
                ),
                chances = mapOf(
                    "primaryChance" to "25",
                    "tuffChance" to "15",
                    "gravelChance" to "50",
                    "emptyChance" to "10",
                )
            )
        ),

        ParsedFile(
            "overworld-disk",
            ParsedVeinSpec(
                id = "overworld-disk",
                gen = "minecraft:overworld",
                biome = emptyList(),
                rarity = 1.0,
                y = UniformRandomInt(-48, 144),
                shape = CylinderShapeBuilder(
                    radius = AreaBalancedRandomFloat(4f, 64f),
                    height = UniformRandomInt(1, 5),
                    heightOffset = NoiseConfig(0.5f, 0.01f),
                    radiusOffset = NoiseConfig(6f, 0.01f),
                ),
                ores = listOf(
                    ParsedChanceMapping(
                        "primaryChance", mapOf(
                            "minecraft:stone" to "primaryOre",
                            "minecraft:tuff" to "primaryOre",
                            "minecraft:gravel" to "primaryOre",
                            "minecraft:deepslate" to "secondaryOre",
                        )
                    ),
                    ParsedChanceMapping("emptyChance", emptyMap())
                ),
                chances = mapOf(
                    "primaryChance" to "100",
                    "emptyChance" to "0",
                    "primaryOre" to "",
                    "secondaryOre" to "",
                )
            )
        ),

        ParsedFile(
            "overworld-kimberlite",
            ParsedVeinSpec(
                id = "overworld-kimberlite",
                gen = "minecraft:overworld",
                biome = emptyList(),
                rarity = 1.0,
                y = ConstRandomInt(-60),
                shape = CylinderShapeBuilder(
                    radius = AreaBalancedRandomFloat(3f, 8f),
                    direction = ConstRandomFloat(1f / 6f),
                    height = ConstRandomInt(192),
                    directionOffset = NoiseConfig(5f, 0.01f),
                ),
                ores = listOf(
                    ParsedChanceMapping(
                        "primaryChance", mapOf(
                            "minecraft:stone" to "primaryOre",
                            "minecraft:tuff" to "primaryOre",
                            "minecraft:gravel" to "primaryOre",
                            "minecraft:deepslate" to "secondaryOre",
                        )
                    ),
                    ParsedChanceMapping(
                        "coalChance", mapOf(
                            "minecraft:stone" to "minecraft:coal_ore",
                            "minecraft:deepslate" to "minecraft:deepslate_coal_ore",
                        )
                    ),
                    ParsedChanceMapping(
                        "obsidianChance", mapOf(
                            "minecraft:stone" to "minecraft:obsidian",
                            "minecraft:deepslate" to "minecraft:obsidian",
                        )
                    ),
                    ParsedChanceMapping(
                        "gravelChance", mapOf(
                            "minecraft:stone" to "minecraft:gravel",
                            "minecraft:deepslate" to "minecraft:basalt",
                        )
                    ),
                    ParsedChanceMapping(
                        "tuffChance", mapOf(
                            "minecraft:stone" to "minecraft:tuff",
                            "minecraft:deepslate" to "minecraft:basalt",
                        )
                    ),
                    ParsedChanceMapping(
                        "lavaChance", mapOf(
                            "minecraft:stone" to "minecraft:lava",
                            "minecraft:deepslate" to "minecraft:lava",
                        )
                    )
                ),
                chances = mapOf(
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
        )
    )
}
