/*
 * Bundles a named profile's settings with its parsed files: each spec file yields one vein spec,
 * while each placer or removal file yields a list.
 */
package ru.fenrador.ore_veins.config.profiles.parsed

import ru.fenrador.misc.io.ParsedFile
import ru.fenrador.ore_veins.config.profiles.ProfileSettings

class ParsedProfile(
    val name: String,
    val settings: ProfileSettings,
    val specFiles: List<ParsedFile<ParsedVeinSpec>>,
    val placerFiles: List<ParsedFile<List<ParsedVeinPlacer>>>,
    val removalFiles: List<ParsedFile<List<ParsedBlockRemovals>>>,
)
