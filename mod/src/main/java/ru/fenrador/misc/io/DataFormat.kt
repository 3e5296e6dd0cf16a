/*
 * Names the two data formats, JSON and TOML, as enum constants.
 */
package ru.fenrador.misc.io

enum class DataFormat {
    JSON, TOML
}
