/*
 * Builds the default client config, with debug off and two lists of block ids in namespace:name
 * form. The file-level Environment annotation limits it to the client side.
 */
@file:Environment(EnvType.CLIENT)

package ru.fenrador.ore_veins.config

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment

/**
 * The getter has no backing field, so each read builds a new ClientConfig and new lists, and
 * changing one result does not affect later reads.
 */
val defaultClientConfig: ClientConfig
    get() {
        // Ground blocks such as stone, netherrack, deepslate, sand, dirt and grass.
        val stone = listOf(
            "minecraft:stone",
            "minecraft:netherrack",
            "minecraft:deepslate",
            "minecraft:sand",
            "minecraft:dirt",
            "minecraft:grass",
            "minecraft:grass_block",
        )
        // Only debug is named; the two lists are passed by position, so their order
        // must match the ClientConfig constructor.
        return ClientConfig(
            debug = false, stone, listOf(
                "minecraft:gravel",
                "minecraft:andesit",
                "minecraft:andesite",
                "minecraft:diorit",
                "minecraft:diorite",
                "minecraft:granit",
                "minecraft:granite",
                "minecraft:obsidian",
                "minecraft:tuff",
                "minecraft:coal_ore",
                "minecraft:iron_ore",
                "minecraft:copper_ore",
                "minecraft:gold_ore",
                "minecraft:redstone_ore",
                "minecraft:emerald_ore",
                "minecraft:diamond_ore",
                "minecraft:deepslate_coal_ore",
                "minecraft:deepslate_iron_ore",
                "minecraft:deepslate_copper_ore",
                "minecraft:deepslate_gold_ore",
                "minecraft:deepslate_redstone_ore",
                "minecraft:deepslate_emerald_ore",
                "minecraft:deepslate_diamond_ore",
            )
        )
    }
