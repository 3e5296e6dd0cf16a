package ru.fenrador.ore_veins.config

/**
 * Selects how base ores are generated; only one mode applies at a time.
 */
enum class GenerationMode {
    /**
     * World gen. using ore veins generator
     * */
    ORE_VEINS,

    /**
     * World gen. using vanilla algorithm
     * */
    VANILLA,
    /**
     * Disable any basic ores generation
     * */
    NO_ORE
}
