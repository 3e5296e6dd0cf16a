/*
 * Turns a parsed profile into a compiled one: it validates first, then builds vein placers and
 * block-removal rules. Each placer entry is merged over the spec it references, with the placer's
 * own values taking precedence. Composition chances are resolved through variable maps and, when
 * the spec's composition is inherited, rescaled toward a total of 100. An invalid profile yields
 * null, and placers with an unknown spec or an empty composition are dropped.
 */
package ru.fenrador.ore_veins.config.profiles

import kotlin.math.absoluteValue
import ru.fenrador.ore_veins.LOG
import ru.fenrador.ore_veins.config.profiles.compiled.CompiledBlockRemovals
import ru.fenrador.ore_veins.config.profiles.compiled.CompiledChanceMapping
import ru.fenrador.ore_veins.config.profiles.compiled.CompiledProfile
import ru.fenrador.ore_veins.config.profiles.compiled.CompiledVeinPlacer
import ru.fenrador.ore_veins.config.profiles.parsed.ParsedChanceMapping
import ru.fenrador.ore_veins.config.profiles.parsed.ParsedProfile
import ru.fenrador.ore_veins.config.profiles.parsed.ParsedProfileValidator
import ru.fenrador.ore_veins.worldgen.EnvironmentFilter
import ru.fenrador.ore_veins.worldgen.VeinType

object ParsedToCompiled {

    fun build(profile: ParsedProfile): CompiledProfile? {
        if (!ParsedProfileValidator(profile).isValid()) return null

        val placeRules = buildVeinPlacers(profile)
        val removalRules = buildRemovals(profile)

        return CompiledProfile(profile.settings, placeRules, removalRules)
    }

    private fun buildVeinPlacers(profile: ParsedProfile): List<CompiledVeinPlacer> {
        val specsMap = profile.specFiles.map { it.data }.associateBy { it.id }
        // Sorting by name makes each placer's index, which becomes its VeinType number,
        // independent of file order. Dropped placers leave gaps in these numbers.
        val placerConfigs = profile.placerFiles.flatMap { it.data }.sortedBy { it.name }

        return placerConfigs.mapIndexedNotNull { index, placerConfig ->
            val spec = specsMap[placerConfig.spec] ?: return@mapIndexedNotNull null
            val dimensionId = placerConfig.dimensionId ?: spec.dimensionId
            val compositionConfig = placerConfig.composition ?: spec.composition
            // This is true when the placer omits a composition or gives one equal to the spec's,
            // so only an inherited composition is normalized.
            val compositionNeedNormalize = compositionConfig == spec.composition
            val biomeWhiteList = placerConfig.biomeWhiteList ?: spec.biomeWhiteList
            val shapeBuilder = placerConfig.shapeBuilder ?: spec.shapeBuilder
            val placementHeight = placerConfig.placementHeight ?: spec.placementHeight
            val spawnChance = (placerConfig.spawnChance ?: spec.spawnChance) * profile.settings.spawnChanceFactor
            // On a duplicate key, the placer's variable wins over the spec's.
            val variables = spec.variables + placerConfig.variables
            val composition = toChanceMapping(compositionConfig, placerConfig.name, spec.variables, placerConfig.variables, compositionNeedNormalize)

            if (composition.isEmpty()) return@mapIndexedNotNull null

            // Without a primaryOre variable, the first value of the first composition entry's
            // mapping is used.
            val primaryKey = variables["primaryOre"] ?: composition.first().mapping.values.first()
            val veinType = VeinType(index, placerConfig.id, spec.id, primaryKey)
            CompiledVeinPlacer(
                veinType,
                EnvironmentFilter(dimensionId, biomeWhiteList.toSet()),
                spawnChance,
                composition,
                shapeBuilder,
                placementHeight,
            )
        }
    }

    private fun toChanceMapping(
        chances: List<ParsedChanceMapping>,
        name: String,
        specVariables: Map<String, String>,
        placerVariables: Map<String, String>,
        compositionNeedNormalize: Boolean
    ): List<CompiledChanceMapping> {
        data class ChanceEntry(val spec: Double, val placer: Double?)

        val replacements = specVariables + placerVariables

        val chanceList = chances.map {
            // A chance string may name a variable; otherwise it is used literally, and a
            // non-numeric result counts as 0.0.
            val specPercent = specVariables[it.chance] ?: it.chance
            // A placer overrides a chance only when its own variables define that chance name.
            val placerPercent = placerVariables[it.chance]

            ChanceEntry(specPercent.toDoubleOrNull() ?: 0.0, placerPercent?.toDoubleOrNull())
        }

        // Only entries the placer did not override count toward the spec sum that gets rescaled.
        val specSummaryChance = chanceList.filter { it.placer == null }.sumOf { it.spec }
        val placerSummaryChance = chanceList.mapNotNull { it.placer }.sum()
        // Scales spec chances so that together with explicit placer chances they fill up to 100
        val normalizer =
            if (!compositionNeedNormalize) 1.0
            else if (specSummaryChance !in 0.0..100.0) {
                LOG.warn("Can't normalize \"${name}\", because spec chances overflow ${chanceList.map { it.spec }}")
                1.0
            } else if (placerSummaryChance !in 0.0..100.0) {
                LOG.warn("Can't normalize \"${name}\", because placer chances overflow ${chanceList.map { it.placer}}")
                1.0
            } else if (specSummaryChance == 0.0) {
                1.0
            } else {
                (100.0 - placerSummaryChance) / specSummaryChance
            }

        // An infinite or NaN normalizer fails this check and throws IllegalArgumentException.
        require(normalizer.absoluteValue <= Double.MAX_VALUE)

        return chances.mapIndexed { index, config ->
            val item = chanceList[index]
            val chance = item.placer ?: (item.spec * normalizer)
            // Both keys and values are replaced through the merged variables, so the placer's
            // value wins on a shared name.
            val mapping = config.mapping.mapKeys { (key) ->
                replacements[key] ?: key
            }.mapValues { (_, value) ->
                replacements[value] ?: value
            }

            CompiledChanceMapping(chance, mapping)
        }
    }

    private fun buildRemovals(
        profile: ParsedProfile,
    ): List<CompiledBlockRemovals> {
        // Each removal entry across all files becomes one rule, in file order.
        return profile.removalFiles.flatMap { it.data }.map {
            CompiledBlockRemovals(EnvironmentFilter(it.dimensionId, it.biomeWhiteList.toSet()), it.blocksToRemove)
        }
    }

}
