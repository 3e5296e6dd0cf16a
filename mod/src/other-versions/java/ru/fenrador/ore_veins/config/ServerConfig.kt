/*
 * Holds the server-side settings read from and written to TOML through kotlinx.serialization. The
 * ktoml TomlComments annotations place their text in the file above each key. Every property has a
 * default, so a key missing from the file keeps that default. The debug settings sit in a nested
 * ConfigDebugData object.
 */
package ru.fenrador.ore_veins.config

import com.akuleshov7.ktoml.annotations.TomlComments
import kotlinx.serialization.Serializable

@Serializable
class ServerConfig {


	@TomlComments(
		"Choose active generation profile.",
		"",
		"Built-in profiles:",
		"  \"easy\"   — Try this if you love the idea of rare veins but can't find any ore.",
		"              Veins appear frequently, though they never grow too large.",
		"",
		"  \"medium\" — Balanced experience. Challenging to search, high reward when found.",
		"",
		"  \"hard\"   — Extremely rare veins, but they can be colossal.",
		"              Recommended if you have prospecting tools — with them,",
		"              hard feels like medium or even easy.",
		"",
		"Extra profiles (for fun):",
		"  \"abundance\"  — Veins are everywhere, but never huge. For creative or relaxed play.",
		"  \"starvation\" — Almost no veins, but if you find one — it's gigantic. For masochists.",
		"",
		"Custom profiles:",
		"  Just create a new folder in \"config/ore_veins/profiles/\" with any name.",
		"  It will be automatically populated with default configs when selected.",
		"  Example: \"my_profile\" — then set profile = \"my_profile\" here.",
		"",
		"default = medium",
	)
	/**
	 * Stored as a plain string rather than an enum, so any folder name is accepted here; nothing
	 * in this class checks it against the built-in profile names.
	 */
	val profile: String = "medium"

	@TomlComments("Generate ore in overworld if cant exactly define ore-dimension",
		"default = false",
	)
	/**
	 * The private setter keeps outside code from changing this value, while the generated
	 * serializer still assigns it during decoding.
	 */
	var forceUseOverworldDimension: Boolean = false
		private set


	@TomlComments(
		"",
		"Specifies the ore generation mode",
		"",
		"ORE_VEINS    -- Generates ores using this mod's vein system (default).",
		"                Configure individual veins in: \"config/ore_veins/profile/.../*.json\"",
		"                 See examples at: \"config/ore_veins/docs/\"",
		"",
		"VANILLA      -- Disables mod ore generation. Uses only Minecraft's vanilla",
		"                ore generation.",
		"",
		"NO_ORE       -- No ore generation at all.",
		"",
	)
	/**
	 * The TOML text must name one of the GenerationMode constants; ORE_VEINS applies when the key
	 * is absent.
	 */
	val generationMode: GenerationMode = GenerationMode.ORE_VEINS



	/**
	 * Each ServerConfig gets its own default ConfigDebugData instance, and it is serialized as a
	 * nested table.
	 */
	@TomlComments("Configurations required only for debugging")
	val debug = ConfigDebugData()
}
