/*
 * Supplies the built-in block-removal profiles as already-parsed data, so they take the same shape
 * as profiles read from files. Each ParsedFile pairs a name with ParsedBlockRemovals entries, and
 * each entry ties a dimension id to the namespaced block ids listed under it. The "default" file
 * covers vanilla stones and ores in the overworld and nether; the other four carry the names of
 * the mod namespaces whose blocks they list.
 */
package ru.fenrador.ore_veins.config.profiles._default

import ru.fenrador.misc.io.ParsedFile
import ru.fenrador.ore_veins.config.profiles.parsed.ParsedBlockRemovals

/**
 * Builds a new list and new ParsedFile objects on every call, so a caller may change the result
 * without affecting later calls. Identifiers are plain "namespace:path" strings, and nothing in
 * this function checks that they name a real dimension or block.
 */
fun defaultRemovalsConfigs(): List<ParsedFile<List<ParsedBlockRemovals>>> {
    // Order is kept as written: "default" comes first, then blockus, byg, create and
    // modern_industrialization. Of the five files, only "default" has two dimension entries; each
    // of the others has one, for example byg's single nether entry with one ore id.
    return listOf(
        ParsedFile(
            "default", listOf(
                ParsedBlockRemovals(
                    "minecraft:overworld", listOf(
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
                ParsedBlockRemovals(
                    "minecraft:nether", listOf(
                        "minecraft:nether_quartz_ore",
                        "minecraft:nether_gold_ore",
                        "minecraft:nether_quartz_ore"
                    )
                ),
            )
        ),
        ParsedFile(
            "blockus", listOf(
                ParsedBlockRemovals(
                    "minecraft:overworld", listOf(
                        "blockus:bluestone",
                        "blockus:limestone",
                        "blockus:marble",
                        "blockus:viridite",
                    )
                ),
            )
        ),
        ParsedFile(
            "byg", listOf(
                ParsedBlockRemovals(
                    "minecraft:nether", listOf(
                        "byg:pendorite_ore",
                    )
                ),
            )
        ),
        ParsedFile(
            "create", listOf(
                ParsedBlockRemovals(
                    "minecraft:overworld", listOf(
                        "create:crimsite",
                        "create:asurine",
                        "create:veridium",
                        "create:scoria",
                        "create:limestone",
                        "create:zinc_ore",
                    )
                )
            )
        ),
        ParsedFile(
            "modern_industrialization", listOf(
                ParsedBlockRemovals(
                    "minecraft:overworld", listOf(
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
        ),
    )
}
