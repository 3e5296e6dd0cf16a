/*
 * Defines the server's world-generation settings as a kotlinx-serializable class, and ktoml writes
 * each annotation as a comment in the TOML file. Every property has an initializer, so a key
 * missing from the file keeps its default.
 */
package ru.fenrador.ore_veins.config

import com.akuleshov7.ktoml.annotations.TomlComments
import kotlinx.serialization.Serializable

@Serializable
class ServerConfig {
    @TomlComments("Common spawn rate multiplier")
    val spawnRateFactor: Double = 1.0

    /**
     * The private setter stops other code from changing this flag, while the serializer can still
     * fill it from the file.
     */
    @TomlComments("Generate ore in overworld if cant exactly define ore-dimension")
    var forceUseOverworldDimension: Boolean = false
        private set

    @TomlComments("Enable vanilla large ore veins. Disabled by default to prevent overlap with this mod's configurable ore generation system.")
    var enableVanillaLargeOreVeins: Boolean = false
        private set

    @TomlComments(
        "",
        "Specifies the ore generation mode",
        "",
        "ORE_VEINS    -- Generates ores using this mod's vein system (default).",
        "                Configure individual veins in: \"config/ore_veins/worldgen/*.json\"",
        "                 See examples at: \"config/ore_veins/docs/\"",
        "",
        "VANILLA      -- Disables mod ore generation. Uses only Minecraft's vanilla",
        "                ore generation.",
        "",
        "TEST_GEN     -- Debug mode: generates test structures only. (for creative/superflat worlds)",
        "                Configure test patterns in: \"config/ore_veins/testgen/*.json\"",
        "",
        "NO_ORE       -- No ore generation at all.",
        ""
    )
    /**
     * ORE_VEINS applies whenever the key is absent from the TOML file.
     */
    val generationMode: GenerationMode = GenerationMode.ORE_VEINS

    /**
     * A nested object, so its values sit in their own TOML table and default to whatever
     * ConfigDebugData's constructor gives.
     */
    @TomlComments("Configurations required only for debugging")
    val debug: ConfigDebugData = ConfigDebugData()
}
