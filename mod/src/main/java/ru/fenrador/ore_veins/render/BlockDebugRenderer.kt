/*
 * Caches the client's debug block lists as sets of registered blocks and answers membership
 * queries against them. The cache is built once on first use and rebuilt whenever the client
 * config changes. With debug off, both sets are empty, so every query returns false.
 */
package ru.fenrador.ore_veins.render

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.world.level.block.Block
import net.minecraft.resources.Identifier
import net.minecraft.core.registries.BuiltInRegistries

import ru.fenrador.ore_veins.LOG
import ru.fenrador.ore_veins.config.ClientConfig
import ru.fenrador.ore_veins.config.ClientConfigController

@Environment(EnvType.CLIENT)
object BlockDebugRenderer {
    private var hideBlockList = emptySet<Block>()
    private var luminanceBlockList = emptySet<Block>()

    init {
        rebuildCache()
        ClientConfigController.configChanged.then {
            rebuildCache()
        }
    }

    private fun rebuildCache() {
        val config =  ClientConfigController.config
        hideBlockList =
            if (!config.debug) emptySet()
            else parseBlockList(config.hideBlockList, "hideBlockList").toSet()

        luminanceBlockList =  if (!config.debug) emptySet()
        else parseBlockList(config.luminanceBlockList, "luminanceBlockList").toSet()
    }

    private fun parseBlockList(blockNameList: List<String>, contextName: String): List<Block> {
        return blockNameList.mapNotNull { blockName ->
            runCatching {
                // An unparsable or unregistered name throws here. The failure is logged and only
                // that name is dropped, not the whole list.
                BuiltInRegistries.BLOCK.getOptional(Identifier.tryParse(blockName)).orElseThrow()
            }.onFailure {
                LOG.warn("$contextName has invalid item: \"$blockName\"")
            }.getOrNull()
        }
    }


    /**
     * The set holds only non-null blocks, so a null block returns false.
     */
    fun isHideBlock(block: Block?): Boolean {
        return hideBlockList.contains(block)
    }

    fun isLuminanceBlock(block: Block?): Boolean {
        return luminanceBlockList.contains(block)
    }
}
