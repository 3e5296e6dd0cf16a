/*
 * Pairs a config value of any non-null type with its file name.
 */
package ru.fenrador.ore_veins.config

data class ConfigFile<Config : Any>(
    val fileName: String,
    val config: Config,
)
