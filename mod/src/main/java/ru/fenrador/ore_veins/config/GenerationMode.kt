/*
 * Named generation modes; the enum has no behaviour of its own.
 */
package ru.fenrador.ore_veins.config

enum class GenerationMode {
    ORE_VEINS, VANILLA, TEST_GEN, NO_ORE
}
