/*
 * Finds which block each ore-like feature in a biome places and which block it replaces.
 * parseBiome goes through every placed feature, and parsePlaced and parseConfigured then recurse.
 * Ore-style configurations give one entry per target, and simple-block configurations give entries
 * against stone. Other configurations are searched for nested placed features, which are parsed
 * again. The top-level placed feature travels through the recursion unchanged, so each result
 * keeps both that root and the placed feature it was actually found in. Unreadable rules and
 * configurations are logged and skipped, not raised.
 */
package ru.fenrador.ore_veins.analyze

import net.minecraft.core.HolderSet
import net.minecraft.world.level.biome.Biome
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration
import net.minecraft.world.level.levelgen.placement.PlacedFeature
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockMatchTest
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockStateMatchTest
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest
import net.minecraft.world.level.levelgen.structure.templatesystem.TagMatchTest
import ru.fenrador.compat.flatConfiguredFeatureHolder
import ru.fenrador.compat.getActualBlocks
import ru.fenrador.compat.parseNestedPlacedCompat
import ru.fenrador.misc.Reflection
import ru.fenrador.ore_veins.LOG

object PlacedInfoExtractor {

    fun parseBiome(biome: Biome): List<PlacedEntry> {
        // Each decoration step's list is flattened. The key is read with Optional.get, so a placed
        // feature without a registry key throws NoSuchElementException here.
        return biome.generationSettings.features().flatMap { featureList ->
            featureList.flatMap { placedFeatureHolder ->
                val placedFeatureKey = placedFeatureHolder.unwrapKey().get()
                val placedFeatureRoot = placedFeatureHolder.value()
                // The top-level feature is passed as both root and current; only nested recursion
                // later replaces the current one.
                parsePlaced(placedFeatureRoot, placedFeatureRoot).map {
                    PlacedEntry(placedFeatureKey, it)
                }
            }
        }
    }

    /**
     * Expands every configured feature reachable from currentPlaced and concatenates their
     * results. flatConfiguredFeatureHolder may yield several per entry, and rootPlaced is passed
     * on untouched.
     */
    private fun parsePlaced(rootPlaced: PlacedFeature, currentPlaced: PlacedFeature): List<PlacedInfo> {
        return currentPlaced.features.toList().flatMap {
            it.flatConfiguredFeatureHolder().flatMap {
                parseConfigured(it, rootPlaced, currentPlaced)
            }
        }
    }

    private fun parseConfigured(
        configured: ConfiguredFeature<*, *>,
        rootPlaced: PlacedFeature,
        currentPlaced: PlacedFeature
    ): List<PlacedInfo> {
        // Ore target lists are checked first; the simple-block and nested branches are tried only
        // when no target list is recognized.
        val oreTargetList = configured.config().parseAsOreTargetList()
        if (oreTargetList != null) {
            // mapNotNull drops targets whose rule has no known input block, so one unknown rule
            // loses only its own entry, not the whole feature.
            return oreTargetList.mapNotNull { oreTarget ->
                val inputBlock = oreTarget.target.getInputBlock()
                if (inputBlock == null) {
                    LOG.warn("Can't parse rule: ${oreTarget.target}")
                    null
                } else {
                    val outputBlock = oreTarget.state.block
                    PlacedInfo(rootPlaced, currentPlaced, inputBlock, outputBlock)
                }
            }
        } else if (configured.config() is SimpleBlockConfiguration) {
            val configuration = configured.config() as SimpleBlockConfiguration
            // A null here means the state provider couldn't be resolved to blocks, and the feature
            // then contributes nothing.
            val blocks = configuration.toPlace().getActualBlocks()
            if (blocks == null) {
                LOG.warn("Can't convert feature from configuration: ${configuration::class.simpleName}")
                return listOf()
            }
            // Simple block features have no replaced block, stone is assumed
            return blocks.map {
                PlacedInfo(rootPlaced, currentPlaced, Blocks.STONE, it)
            }
        } else {
            // Nested placed features are parsed with the original root, so results from any depth
            // still point at the top-level feature.
            configured.config().parseNestedPlaced()?.let {
                return it.flatMap {
                    parsePlaced(rootPlaced, it)
                }
            }

            // Configurations that are not ore-like, not simple-block and hold no nested features
            // yield an empty list.
            return listOf()
        }
    }

    //	to recursively go deeper
    private fun FeatureConfiguration.parseNestedPlaced(): List<PlacedFeature>? {
        // The compat helper is asked first; the reflective lookup below runs only when it returns
        // null.
        parseNestedPlacedCompat()?.let { return it }

        //	BYG keeps nested placed features in a "features" field
        val isOreConfigForBygMod = this.javaClass.name.contains("GlobalBiomeFeature\$Config")
        if (isOreConfigForBygMod) {
            // A missing field or an empty set returns null, meaning no nesting. Each element is
            // cast to PlacedFeature, so a holder of another type would throw ClassCastException.
            val set = Reflection.readField<HolderSet<*>>(this, "features") ?: return null
            val items = set.toList()
            if (items.isEmpty()) {
                return null
            }
            return items.map {
                it.value() as PlacedFeature
            }
        }

        return null
    }

    //	to support OreConfiguration
    private fun FeatureConfiguration.parseAsOreTargetList(): List<OreConfiguration.TargetBlockState>? {
        // Vanilla ore configuration exposes its targets directly.
        if (this is OreConfiguration) {
            return this.targetStates
        }

        //	Create mod keeps ore targets in a "targetStates" field
        val isOreConfigForCreateMod = this.javaClass.name.contains("ConfigDrivenOreFeatureConfiguration")
        if (isOreConfigForCreateMod) {
            // A class matched only by a name substring stores the same target type. A missing
            // field gives null, and every element is cast.
            return Reflection.readField<List<*>>(this, "targetStates")?.map { it as OreConfiguration.TargetBlockState }
        }

        return null
    }

    /**
     * Maps a rule test to one representative replaced block. Block and block-state tests give
     * their own block, and tag tests are looked up by tag id. Any other rule type or unlisted tag
     * returns null, which parseConfigured logs and skips. A null tag turns into the string "null"
     * and falls to else.
     */
    private fun RuleTest.getInputBlock(): Block? {
        return when (this) {
            is BlockStateMatchTest -> blockState.block
            is BlockMatchTest -> block
            is TagMatchTest -> when (tag?.location().toString()) {
                "byg:ore_bearing_ground" -> Blocks.STONE
                "minecraft:base_stone_overworld" -> Blocks.STONE
                "quark:deepslate_tool_materials" -> Blocks.DEEPSLATE
                "byg:nylium_soul_sand" -> Blocks.NETHERRACK
                "byg:nylium_soul_soil" -> Blocks.NETHERRACK
                "minecraft:deepslate_ore_replaceables" -> Blocks.DEEPSLATE
                "cinderscapes:ash" -> Blocks.NETHERRACK
                "minecraft:base_stone_nether" -> Blocks.NETHERRACK
                "quark:stone_tool_materials" -> Blocks.STONE
                "minecraft:stone_ore_replaceables" -> Blocks.STONE
                "byg:deepslate_ore_replaceables" -> Blocks.DEEPSLATE
                "undergarden:stone_types" -> Blocks.STONE
                "create:stone_types" -> Blocks.STONE
                "infernalexp:glowdust_sand" -> Blocks.NETHERRACK
                "biomesoplenty:flesh" -> Blocks.NETHERRACK
                else -> null
            }

            else -> null
        }
    }

}
