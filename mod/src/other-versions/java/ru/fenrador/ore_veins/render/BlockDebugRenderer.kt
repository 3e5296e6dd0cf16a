/*
 * Answers per-block and per-fluid render questions from cached client config. The debug flag and
 * two block sets are rebuilt whenever the config changes. Every query returns false while debug is
 * off.
 */
package ru.fenrador.ore_veins.render

import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.material.FluidState
import net.minecraft.world.level.material.Fluids
import ru.fenrador.compat.getBlockOrNull
import ru.fenrador.ore_veins.LOG
import ru.fenrador.ore_veins.config.ClientConfig
import ru.fenrador.ore_veins.config.ClientConfigController

object BlockDebugRenderer {
    private var debug = false

    private var hideBlockList = setOf<Block>()
    private var luminanceBlockList = setOf<Block>()

    /**
     * Runs on first access to the object, so the caches are filled before any query, and the
     * subscription keeps them current afterwards.
     */
    init {
        rebuildCache()
        ClientConfigController.configChanged.then {
            rebuildCache()
        }
    }

    private fun rebuildCache() {
        val config = ClientConfigController.config
        debug = config.debug
        hideBlockList = parseBlockList(config.hideBlockList, ClientConfig::hideBlockList.name).toSet()
        luminanceBlockList = parseBlockList(config.luminanceBlockList, ClientConfig::luminanceBlockList.name).toSet()
    }

    /**
     * A name whose lookup throws is logged with the config field name and skipped, and a null
     * lookup result is dropped silently, so the result can be shorter than the input.
     */
    private fun parseBlockList(blockNameList: List<String>, contextName: String): List<Block> {
        return buildList {
            blockNameList.forEach { blockName ->
                runCatching {
                    getBlockOrNull(BuiltInRegistries.BLOCK, blockName)
                }.onFailure {
                    LOG.warn("$contextName has invalid item: \"$blockName\"")
                }.onSuccess {
                    it?.also(::add)
                }
            }
        }
    }

    fun isHideFluid(state: FluidState): Boolean {
        return debug && state.type == Fluids.WATER
    }

    fun isHideBlock(block: Block?): Boolean {
        // A null block is never in the set, so it yields false.
        return debug && block in hideBlockList
    }

    fun isLuminanceBlock(block: Block?): Boolean {
        return debug && block in luminanceBlockList
    }
}
