/*
 * Adapts Minecraft APIs for the rest of the mod. It sets chunk blocks with a fixed flag and looks
 * up registry blocks strictly, without falling back to a default. It also flattens configured
 * features into plain lists and collects the blocks a state provider can place.
 */
package ru.fenrador.compat

import kotlin.jvm.optionals.getOrNull

import net.minecraft.core.BlockPos
import net.minecraft.core.DefaultedRegistry
import net.minecraft.core.Holder
import net.minecraft.resources.Identifier
import net.minecraft.resources.ResourceKey
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.chunk.ChunkAccess
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider
import net.minecraft.world.level.levelgen.feature.stateproviders.NoiseProvider
import net.minecraft.world.level.levelgen.feature.stateproviders.NoiseThresholdProvider
import net.minecraft.world.level.levelgen.feature.stateproviders.RandomizedIntStateProvider
import net.minecraft.world.level.levelgen.feature.stateproviders.RotatedBlockProvider
import net.minecraft.world.level.levelgen.feature.stateproviders.SimpleStateProvider
import net.minecraft.world.level.levelgen.feature.stateproviders.WeightedStateProvider
import net.minecraft.world.level.levelgen.placement.PlacedFeature

import ru.fenrador.misc.identifier

fun ResourceKey<*>.location(): Identifier {
    return this.location()
}


/**
 * The fixed flag false is passed, so callers never choose it; returns what
 * ChunkAccess.setBlockState returns.
 */
fun ChunkAccess.setBlockStateCompat(pos: BlockPos, state: BlockState): BlockState? {
    return this.setBlockState(pos, state, false)
}

/**
 * As difference from original method it not return default value if block not registered
 */
fun getBlockOrNull(blocks: DefaultedRegistry<Block>, name: String): Block? {
    // A name that Identifier.tryParse cannot parse gives null rather than an exception.
    val identifier = Identifier.tryParse(name) ?: return null
    // getOptional is empty for an identifier that is not registered, and that case also gives
    // null.
    val result = blocks.getOptional(identifier).getOrNull() ?: return null
    // This excludes the registry's default entry, so naming the default block explicitly also
    // returns null; callers can't tell it apart from a missing block.
    if (result.identifier() == blocks.defaultKey) return null
    return result
}

/**
 * Unwraps the holder and lists root's subFeature values followed by root itself. Root is always
 * last and the result is never empty.
 */
fun flatConfiguredFeatureHolder(source: Holder<ConfiguredFeature<*, *>>): List<ConfiguredFeature<*, *>> {
    val root = source.value()
    return root.subFeatures.toList().map { it.value() } + root
}

fun parseNestedPlacedCompat(config: FeatureConfiguration): List<PlacedFeature>? {
    return null
}

fun BlockStateProvider.getActualBlocks() : List<Block>? {
    // Returns every block the provider may output, with duplicates kept. NoiseThresholdProvider
    // contributes low, high and default states. Any provider type not matched here gives null.
    return when(val provider = this) {
        is SimpleStateProvider -> listOf(provider.state.block)
        is WeightedStateProvider -> provider.weightedList.unwrap().map {
            // Only the block of each weighted entry is kept; weights are dropped.
            it.value().block
        }
        is NoiseThresholdProvider -> (provider.lowStates + provider.highStates + provider.defaultState).map { it.block }
        is NoiseProvider -> provider.states.map { it.block }
        is RotatedBlockProvider -> listOf(provider.block)
        is RandomizedIntStateProvider -> provider.source.getActualBlocks()
        else -> null
    }
}
