/*
 * Defines five built-in profiles, each pairing ProfileSettings with a list of parsed vein spec
 * files.
 */
package ru.fenrador.ore_veins.config

import ru.fenrador.misc.io.ParsedFile
import ru.fenrador.ore_veins.config.profiles.ProfileSettings
import ru.fenrador.ore_veins.config.profiles._default.easySpecsConfigs
import ru.fenrador.ore_veins.config.profiles._default.hardSpecsConfigs
import ru.fenrador.ore_veins.config.profiles._default.mediumSpecsConfigs
import ru.fenrador.ore_veins.config.profiles.parsed.ParsedVeinSpec

/**
 * Abundance and easy share easySpecsConfigs, and hard and starvation share hardSpecsConfigs, so
 * within each pair only the settings differ; abundance is the only profile passing true.
 */
enum class BuiltInProfile(val settings: ProfileSettings, val specs: List<ParsedFile<ParsedVeinSpec>>) {
	abundance(ProfileSettings(4.0, true), easySpecsConfigs()),
	easy(ProfileSettings(2.0, false), easySpecsConfigs()),
	medium(ProfileSettings(1.0, false), mediumSpecsConfigs()),
	hard(ProfileSettings(0.2, false), hardSpecsConfigs()),
	starvation(ProfileSettings(0.05, false), hardSpecsConfigs()),
}
