/*
 * Turns a compiled profile into a WorldGen by resolving block ids against the block registry. Vein
 * placer and removal requests become entries keyed by their environment filter, and requests that
 * cannot be resolved are dropped. The object keeps no state, so calls are independent.
 */
package ru.fenrador.ore_veins.analyze

import net.minecraft.core.DefaultedRegistry
import net.minecraft.world.level.block.Block

import ru.fenrador.compat.getBlockOrNull
import ru.fenrador.ore_veins.config.profiles.compiled.CompiledBlockRemovals
import ru.fenrador.ore_veins.config.profiles.compiled.CompiledChanceMapping
import ru.fenrador.ore_veins.config.profiles.compiled.CompiledProfile
import ru.fenrador.ore_veins.config.profiles.compiled.CompiledVeinPlacer
import ru.fenrador.ore_veins.worldgen.BlockRemovals
import ru.fenrador.ore_veins.worldgen.ChanceMapping
import ru.fenrador.ore_veins.worldgen.EnvironmentFilter
import ru.fenrador.ore_veins.worldgen.VeinPlacer
import ru.fenrador.ore_veins.worldgen.WorldGen

object WorldGenBuilder {
    /**
     * groupBy puts every resolved request with an equal filter into one list, in request order;
     * filters whose requests all resolve to null get no key.
     */
    fun calculate(blocks: DefaultedRegistry<Block>, requests: CompiledProfile): WorldGen {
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
        request: CompiledBlockRemovals
    ): Pair<EnvironmentFilter, BlockRemovals>? {
        // Ids the registry cannot resolve are skipped, so three ids with one unknown yield two
        // blocks.
        val deprecatedOres = request.blocksToRemove.mapNotNull { getBlockOrNull(blocks, it) }

        if (deprecatedOres.isEmpty()) return null

        return request.environmentFilter to BlockRemovals(deprecatedOres)
    }

    private fun createVeinPlacerOrNull(
        blocks: DefaultedRegistry<Block>,
        request: CompiledVeinPlacer
    ): Pair<EnvironmentFilter, VeinPlacer>? {
        val fractions = request.composition.map { createChanceMappingConfig(blocks, it) }
        // An unresolved primary ore discards the whole placer, even if its fractions are valid.
        val primaryOre = getBlockOrNull(blocks, request.type.primaryOreId) ?: return null

        // NaN, infinite, zero and negative chances drop out: chances 0.5, 0 and NaN leave only
        // 0.5. Chances are not rescaled, and a fraction whose mapping came out empty is kept.
        val actualFractions = fractions
            .filter { it.chance.isFinite() && it.chance > 0 }

        if (actualFractions.isEmpty()) {
            return null
        }

        return request.environmentFilter to VeinPlacer(
            request.type,
            request.spawnRate,
            actualFractions,
            request.shapeBuilder,
            request.placementHeight,
        )
    }

    private fun createChanceMappingConfig(
        blocks: DefaultedRegistry<Block>,
        fractionRequest: CompiledChanceMapping
    ): ChanceMapping {
        val mapping = fractionRequest.mapping
            .mapNotNull {
                // A pair is dropped if either block fails to resolve; if two pairs resolve to the
                // same input block, toMap keeps the later one.
                val input = getBlockOrNull(blocks, it.key) ?: return@mapNotNull null
                val output = getBlockOrNull(blocks, it.value) ?: return@mapNotNull null
                input to output
            }.toMap()

        // The chance passes through unchecked; createVeinPlacerOrNull filters it afterwards.
        return ChanceMapping(fractionRequest.chance, mapping)
    }
}
