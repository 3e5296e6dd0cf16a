/*
 * Text formats that Formats can encode and decode.
 */
package ru.fenrador.ore_veins.config

enum class DataFormat {
    JSON, TOML
}
