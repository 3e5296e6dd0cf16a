/*
 * Builds a new ClientConfig on each call. ClientConfigController uses it at startup when loading
 * throws, and writes it to disk when no config file exists. Debug is off, and both block lists
 * hold namespaced ids.
 */
package ru.fenrador.ore_veins.config

fun defaultClientConfig(): ClientConfig {

    // Ids in namespace:path form, passed as hideBlockList; these are common terrain blocks such as
    // stone, sand and dirt.
    val hideBlockList = listOf(
        "minecraft:stone",
        "minecraft:netherrack",
        "minecraft:deepslate",
        "minecraft:sand",
        "minecraft:dirt",
        "minecraft:podzol",
        "minecraft:grass",
        "minecraft:grass_block"
    )


    // Passed as luminanceBlockList: stone variants, vanilla ores in both stone and deepslate
    // forms, and one ore from the create namespace.
    val luminanceBlockList = listOf(
        "minecraft:gravel",
        "minecraft:andesit",
        "minecraft:andesite",
        "minecraft:diorit",
        "minecraft:diorite",
        "minecraft:granit",
        "minecraft:granite",
        "minecraft:obsidian",
        "minecraft:tuff",

        // Vanilla ores
        "minecraft:coal_ore",
        "minecraft:iron_ore",
        "minecraft:copper_ore",
        "minecraft:gold_ore",
        "minecraft:redstone_ore",
        "minecraft:lapis_ore",
        "minecraft:emerald_ore",
        "minecraft:diamond_ore",

        "minecraft:deepslate_coal_ore",
        "minecraft:deepslate_iron_ore",
        "minecraft:deepslate_copper_ore",
        "minecraft:deepslate_gold_ore",
        "minecraft:deepslate_redstone_ore",
        "minecraft:deepslate_emerald_ore",
        "minecraft:deepslate_diamond_ore",

        //  Create
        "create:zinc_ore",
    )

    // debug = false keeps the debug view off out of the box.
    return ClientConfig(debug = false, hideBlockList = hideBlockList, luminanceBlockList = luminanceBlockList)

}
