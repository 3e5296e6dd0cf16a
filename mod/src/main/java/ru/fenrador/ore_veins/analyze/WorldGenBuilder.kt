/*
 * Resolves block id strings in a world-generation definition against the block registry to build
 * vein placers and block removals. Ids that fail to resolve are dropped, and a definition left
 * with nothing usable is skipped instead of raising an error. Results are grouped by environment
 * filter, so definitions with equal filters share one list.
 */
package ru.fenrador.ore_veins.analyze

import net.minecraft.world.level.block.Block
import net.minecraft.resources.Identifier
import net.minecraft.core.DefaultedRegistry
import ru.fenrador.misc.identifier
import ru.fenrador.ore_veins.config.BlockRemovalsDefinition
import ru.fenrador.ore_veins.config.EnvironmentFilter
import ru.fenrador.ore_veins.config.VeinPlacerDefinition
import ru.fenrador.ore_veins.config.WorldGenDefinition
import ru.fenrador.ore_veins.config.worldgen.ChanceMappingConfig
import ru.fenrador.ore_veins.types.BlockRemovals
import ru.fenrador.ore_veins.types.ChanceMapping
import ru.fenrador.ore_veins.types.VeinPlacer
import ru.fenrador.ore_veins.types.WorldGen

object WorldGenBuilder {
    fun calculate(blocks: DefaultedRegistry<Block>, requests: WorldGenDefinition): WorldGen {
        // Definitions with equal filters share one key, and groupBy keeps their input order within
        // that key's list.
        val placers = requests.veinPlacers
            .mapNotNull { createVeinPlacerOrNull(blocks, it) }
            .groupBy({ it.first }, { it.second })

        val removals = requests.removals
            .mapNotNull { createRemovalsOrNull(blocks, it) }
            .groupBy({ it.first }, { it.second })

        return WorldGen(placers, removals)
    }

    private fun createRemovalsOrNull(
        blocks: DefaultedRegistry<Block>,
        request: BlockRemovalsDefinition,
    ): Pair<EnvironmentFilter, BlockRemovals>? {
        // Failed ids are dropped one at a time, so a list in which only one id resolves still
        // yields a removal with that one block.
        val deprecatedOres = request.blocksToRemove.mapNotNull { getBlockOrNull(blocks, it) }

        if (deprecatedOres.isEmpty()) {
            return null
        }

        return request.environmentFilter to BlockRemovals(deprecatedOres)
    }


    private fun createVeinPlacerOrNull(
        blocks: DefaultedRegistry<Block>,
        request: VeinPlacerDefinition,
    ): Pair<EnvironmentFilter, VeinPlacer>? {
        val fractions = request.composition.map { createChanceMappingConfig(blocks, it) }
        // An unresolved primary ore id discards the whole placer even when its composition is
        // valid.
        val primaryOre = getBlockOrNull(blocks, request.type.primaryOreId)
            ?: return null

        // Chances 0.5, 0.0 and NaN leave only the 0.5 fraction; infinite and negative chances are
        // dropped as well.
        val actualFractions = fractions.filter {
            (it.chance).isFinite() && it.chance > 0.0
        }

        if (actualFractions.isEmpty()) {
            return null
        }

        return request.environmentFilter to VeinPlacer(request.type, request.spawnRate, actualFractions, request.shapeBuilder, request.placementHeight)
    }

    private fun createChanceMappingConfig(
        blocks: DefaultedRegistry<Block>,
        fractionRequest: ChanceMappingConfig
    ): ChanceMapping {
        // A pair survives only if both of its ids resolve; for a repeated input, toMap keeps the
        // last output.
        return ChanceMapping(fractionRequest.chance, fractionRequest.mapping.mapNotNull { (input, output) ->
            getBlockOrNull(blocks, input)?.let { inputBlock ->
                getBlockOrNull(blocks, output)?.let { outputBlock ->
                    inputBlock to outputBlock
                }
            }
        }.toMap())
    }

    // A defaulted registry returns its default entry for unknown ids, so that entry means "not found"
    private fun getBlockOrNull(blocks: DefaultedRegistry<Block>, name: String): Block? {
        val result = blocks.getValue(Identifier.tryParse(name))
        // Asking for the default key by name is therefore also reported as null.
        if (result.identifier() == blocks.getDefaultKey()) {
            return null
        }
        return result
    }
}
