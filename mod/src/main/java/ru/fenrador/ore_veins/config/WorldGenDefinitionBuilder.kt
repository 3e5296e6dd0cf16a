/*
 * Turns world-generation config files into a WorldGenDefinition of vein placer rules and block
 * removal rules, or returns null when WorldGenConfigValidator rejects the files. Specs, placers
 * and removals from all files are pooled. Each placer is merged with the spec named by its
 * templateName, and its composition strings are resolved through the combined variable map.
 * Placers with no matching spec or an empty composition are dropped.
 */
package ru.fenrador.ore_veins.config

import ru.fenrador.ore_veins.config.worldgen.BlockRemovalsConfig
import ru.fenrador.ore_veins.config.worldgen.ChanceMappingConfig
import ru.fenrador.ore_veins.config.worldgen.ChanceMappingSpecConfig
import ru.fenrador.ore_veins.config.worldgen.VeinPlacerConfig
import ru.fenrador.ore_veins.config.worldgen.VeinPlacerSpecConfig
import ru.fenrador.ore_veins.config.worldgen.WorldGenConfig

object WorldGenDefinitionBuilder {

    fun build(files: List<ConfigFile<WorldGenConfig>>): WorldGenDefinition? {
        if (!WorldGenConfigValidator(files).validate()) return null

        val worldGenConfigs = files.map { it.config }
        val placeRules = buildVeinPlacers(worldGenConfigs)
        val removalRules = buildRemovals(worldGenConfigs.flatMap { it.removals })
        return WorldGenDefinition(placeRules, removalRules)
    }

    private fun buildVeinPlacers(items: List<WorldGenConfig>): List<VeinPlacerDefinition> {
        // Specs from all files share one name space; if two specs have the same name, the later
        // one replaces the earlier.
        val specsMap = items.flatMap { it.specs }.associateBy { it.name }
        // The position in this sorted list becomes the VeinType index, and a null id sorts as an
        // empty string. Skipped placers still use up their index, so indices can have gaps.
        val placerConfigs = items.flatMap { it.veinPlacers }.sortedBy { (it.id ?: "") + "+" + it.templateName }

        return placerConfigs.mapIndexedNotNull { index, placerConfig: VeinPlacerConfig ->
            val spec: VeinPlacerSpecConfig = specsMap[placerConfig.templateName] ?: return@mapIndexedNotNull null

            // Values set on the placer override the defaults of its spec
            val dimensionId = placerConfig.dimensionId ?: spec.dimension
            val compositionConfig = placerConfig.composition ?: spec.blockPalette
            val biomeWhiteList = placerConfig.biomeWhiteList ?: spec.biomes
            val shapeBuilder = placerConfig.shapeBuilder ?: spec.shape
            val placementHeight = placerConfig.placementHeight ?: spec.altitude
            // For example, rarity 4 with a spawnRateFactor of 0.5 gives a spawn rate of 2.0.
            val spawnRate = (placerConfig.rarity ?: spec.count) * ServerConfigController.serverConfig.spawnRateFactor

            // On a shared key, the placer's structureVariables win over the spec's placement
            // values.
            val variables = spec.placement + placerConfig.structureVariables
            val composition = toChanceMapping(compositionConfig, variables)
            if (composition.isEmpty()) return@mapIndexedNotNull null

            // Without an explicit "%primary" variable the first mapped value is taken
            val primaryKey = variables["%primary"] ?: composition.first().mapping.values.first()

            VeinPlacerDefinition(
                type = VeinType(index, placerConfig.id, spec.name, primaryKey),
                environmentFilter = EnvironmentFilter(dimensionId, biomeWhiteList.toSet()),
                spawnRate = spawnRate,
                composition = composition,
                shapeBuilder = shapeBuilder,
                placementHeight = placementHeight,
            )
        }
    }

    private fun toChanceMapping(specs: List<ChanceMappingSpecConfig>, replacements: Map<String, String>): List<ChanceMappingConfig> {
        // The chance, each key and each value are first looked up as variable names. A chance that
        // does not parse becomes 0.0, so "%c" with "%c" mapped to "0.25" gives 0.25. If two keys
        // resolve to the same key, toMap keeps the last pair.
        return specs.map { spec ->
            ChanceMappingConfig(
                chance = (replacements[spec.chance] ?: spec.chance).toDoubleOrNull() ?: 0.0,
                mapping = spec.mapping.map { (key, value) ->
                    (replacements[key] ?: key) to (replacements[value] ?: value)
                }.toMap()
            )
        }
    }

    /**
     * Each removal config becomes one definition with its own dimension and biome filter.
     */
    private fun buildRemovals(items: List<BlockRemovalsConfig>) =
        items.map {
            BlockRemovalsDefinition(
                environmentFilter = EnvironmentFilter(it.dimension, it.biomeWhiteList.toSet()),
                blocksToRemove = it.removals
            )
        }
}
