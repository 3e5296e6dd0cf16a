/*
 * Turns a biome's feature list into entries that pair the block a feature replaces with the block
 * it places. parseBiome walks every placed feature. parsePlaced and parseConfigured then recurse
 * through its configured features, which may be ore configs, simple-block configs or configs that
 * hold further placed features; the outermost placed feature stays as the root throughout.
 * Ore-like configs from other mods are read by reflection, and tag-based replacement rules become
 * a base block through a fixed table of tag ids.
 */
package ru.fenrador.ore_veins.analyze

import java.lang.reflect.Field

import net.minecraft.core.BlockPos
import net.minecraft.core.HolderSet
import net.minecraft.util.RandomSource
import net.minecraft.world.level.biome.Biome
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature
import net.minecraft.world.level.levelgen.feature.SimpleBlockFeature
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration
import net.minecraft.world.level.levelgen.placement.PlacedFeature
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockMatchTest
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockStateMatchTest
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest
import net.minecraft.world.level.levelgen.structure.templatesystem.TagMatchTest

import ru.fenrador.ore_veins.LOG

object PlacedInfoExtractor {
    fun parseBiome(biome: Biome): List<PlacedEntry> {
        // features() gives one list per generation step, and flattening merges all steps into one
        // result.
        return biome.generationSettings.features().flatMap { featureList ->
            featureList.flatMap {
                // Each holder is expected to carry a registry key, since the Optional is read
                // without a presence check.
                val placedKey = it.unwrapKey().get()
                val placedFeatureRoot = it.value()
                // At the top level the root and the current placed feature are the same object.
                parsePlaced(placedFeatureRoot, placedFeatureRoot).map {
                    PlacedEntry(placedKey, it)
                }
            }
        }
    }


    /**
     * rootPlaced stays fixed through recursion, while currentPlaced is the nested feature whose
     * configured features are being read.
     */
    private fun parsePlaced(rootPlaced: PlacedFeature, currentPlaced: PlacedFeature): List<PlacedInfo> {
        return currentPlaced.features.toList().flatMap { configured ->
            parseConfigured(configured, rootPlaced, currentPlaced)
        }
    }

    private fun parseConfigured(
        configured: ConfiguredFeature<*, *>,
        rootPlaced: PlacedFeature,
        currentPlaced: PlacedFeature
    ): List<PlacedInfo> {
        // Ore configs are tried first and return early. A target whose rule test can't be mapped
        // to a block is logged and dropped, so one bad target doesn't discard the others.
        parseOreTargets(configured.config)?.let {
            return it.mapNotNull { oreTarget ->
                val ruleTest = oreTarget.target
                val inputBlock = getInputBlock(ruleTest)
                if (inputBlock == null) {
                    LOG.warn("Can't parse rule: $ruleTest")
                    null
                } else {
                    PlacedInfo(rootPlaced, currentPlaced, inputBlock, oreTarget.state.block)
                }
            }
        }
        // Simple-block features have no replace rule, so the replaced block is recorded as stone.
        if (configured.feature is SimpleBlockFeature && configured.config is SimpleBlockConfiguration) {
            val config = configured.config as SimpleBlockConfiguration
            val blockProvider = config.toPlace

            // Sample the provider at random positions to collect the blocks it can place
            val random = RandomSource.create()
            // 0..1000 is inclusive, giving 1001 samples with x and z in 0..999 and y in -100..99.
            // Distinct keeps each block once, so a provider that picks between two blocks yields
            // at most two entries, and a rarely chosen block may not be sampled.
            val testBlocks = (0..1000).map {
                blockProvider.getState(
                    random,
                    BlockPos(random.nextInt(1000), random.nextInt(1000), random.nextInt(200) - 100)
                ).block
            }.distinct()

            return testBlocks.map { PlacedInfo(rootPlaced, currentPlaced, Blocks.STONE, it) }
        }

        // Nested placed features are parsed with the same root, so their entries are still
        // reported under the outer key.
        parseNestedPlaced(configured.config)?.let { list ->
            return list.flatMap { parsePlaced(rootPlaced, it) }
        }

        // Any other config contributes no entries.
        return emptyList()
    }

    /**
     * Returns null when the config isn't recognised, when its holder set can't be read, or when
     * that set is empty.
     */
    private fun parseNestedPlaced(config: FeatureConfiguration): List<PlacedFeature>? {
        if (config is RandomPatchConfiguration) {
            return listOf(config.feature().value())
        }

        //  for expand mods
        val isOreConfigForBygMod = config.javaClass.name.contains("GlobalBiomeFeature\$Config")
        if (isOreConfigForBygMod) {
            val holder: Any = config
            val clazz = holder.javaClass
            val field = clazz.getDeclaredField("features")

            // A read is made accessible only for its duration and then restored. A null value
            // counts as success, while any other type that isn't a HolderSet becomes a failure.
            fun readValue(f: Field): Result<Any?> {
                return runCatching {
                    val value = if (f.canAccess(holder)) {
                        f.get(holder)
                    } else {
                        f.isAccessible = true
                        val fieldValue = f[holder]
                        f.isAccessible = false
                        fieldValue
                    }
                    if (value != null && value !is HolderSet<*>) throw Exception("Incorrect format")
                    value
                }
            }

            //  Fast attempt
            val read = readValue(field)
            val protoResult = if (read.isSuccess) {
                read.getOrNull()
            } else {
                //  Slow way
                clazz.fields.firstNotNullOfOrNull { field -> readValue(field).takeIf { it.isSuccess } }?.getOrNull()
            }

            // A null value, or one that isn't a HolderSet, means the nested features can't be
            // used.
            val result = protoResult as? HolderSet<*>? ?: return null

            val list = result.toList()
            if (list.isEmpty()) return null

            // Each holder's value must be a PlacedFeature, or the cast throws.
            return list.map { it.value() as PlacedFeature }
        }

        return null
    }

    /**
     * Returns null when the config is neither vanilla nor the recognised mod type, so
     * parseConfigured moves on to the other cases.
     */
    private fun parseOreTargets(config: FeatureConfiguration): List<OreConfiguration.TargetBlockState>? {
        if (config is OreConfiguration) {
            return config.targetStates
        }

        //  for expand mods
        val isOreConfigForCreateMod =
            config.javaClass.name.contains("ConfigDrivenOreFeatureConfiguration")
        if (isOreConfigForCreateMod) {
            val holder: Any = config
            val clazz = holder.javaClass
            val field = clazz.getDeclaredField("targetStates")

            fun readValue(f: Field): Result<Any?> {
                return runCatching {
                    val value = if (f.canAccess(holder)) {
                        f.get(holder)
                    } else {
                        f.isAccessible = true
                        val fieldValue = f[holder]
                        f.isAccessible = false
                        fieldValue
                    }
                    // Only the container type is checked here, not the element type, so the cast
                    // further down is unchecked.
                    if (value != null && value !is List<*>) throw Exception("Incorrect format")
                    value
                }
            }

            //  Fast attempt
            val read = readValue(field)
            val protoResult = if (read.isSuccess) {
                read.getOrNull()
            } else {
                //  Slow way
                clazz.fields.firstNotNullOfOrNull { field -> readValue(field).takeIf { it.isSuccess } }?.getOrNull()
            }

            val result = protoResult as? List<OreConfiguration.TargetBlockState>?
            return result?.map {
                it
            }
        }

        return null
    }

    /**
     * Reduces a replace rule to a single representative block, or null when the rule type or tag
     * is unknown.
     */
    private fun getInputBlock(ruleTest: RuleTest): Block? {
        return when (ruleTest) {
            is BlockStateMatchTest -> ruleTest.blockState.block
            is BlockMatchTest -> ruleTest.block
            is TagMatchTest -> {
                // A null tag turns into the string "null", which matches no case and falls to
                // else.
                return when (ruleTest.tag?.location().toString()) {
                    "cinderscapes:ash",
                    "minecraft:base_stone_nether",
                    "biomesoplenty:flesh",
                    "infernalexp:glowdust_sand",
                    "byg:nylium_soul_soil",
                    "byg:nylium_soul_sand" -> Blocks.NETHERRACK

                    "byg:deepslate_ore_replaceables",
                    "minecraft:deepslate_ore_replaceables",
                    "quark:deepslate_tool_materials" -> Blocks.DEEPSLATE

                    "minecraft:base_stone_overworld",
                    "minecraft:stone_ore_replaceables",
                    "byg:ore_bearing_ground",
                    "quark:stone_tool_materials",
                    "undergarden:stone_types",
                    "create:stone_types" -> Blocks.STONE
                    else -> {
                        // Unlisted tags give null, so parseConfigured logs the rule and skips that
                        // target.
                        null
                    }
                }
            }

            else -> null
        }
    }
}
