package ru.fenrador.ore_veins.render

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_2248
import net.minecraft.class_2960
import net.minecraft.class_7923

import ru.fenrador.ore_veins.LOG
import ru.fenrador.ore_veins.config.ClientConfig
import ru.fenrador.ore_veins.config.ClientConfigController

@Environment(EnvType.CLIENT)
object BlockDebugRenderer {
    private var hideBlockList = emptySet<class_2248>()
    private var luminanceBlockList = emptySet<class_2248>()

    /**
     * Built on first access, then rebuilt after every client config change.
     */
    init {
        rebuildCache()
        ClientConfigController.configChanged.then {
            rebuildCache()
        }
    }

    private fun rebuildCache() {
        val config =  ClientConfigController.config
        // With debug off, both sets stay empty and every check returns false.
        hideBlockList =
            if (!config.debug) emptySet()
            else parseBlockList(config.hideBlockList, "hideBlockList").toSet()

        luminanceBlockList =  if (!config.debug) emptySet()
        else parseBlockList(config.luminanceBlockList, "luminanceBlockList").toSet()
    }

    private fun parseBlockList(blockNameList: List<String>, contextName: String): List<class_2248> {
        // A name whose lookup throws is logged and skipped, so one bad entry leaves the rest of
        // the list working.
        return blockNameList.mapNotNull { blockName ->
            runCatching {
                class_7923.field_41175.method_10223(class_2960.method_12829(blockName))
            }.onFailure {
                LOG.warn("$contextName has invalid item: \"$blockName\"")
            }.getOrNull()
        }
    }


    /**
     * Null is accepted and never matches.
     */
    fun isHideBlock(block: class_2248?): Boolean {
        return hideBlockList.contains(block)
    }

    fun isLuminanceBlock(block: class_2248?): Boolean {
        return luminanceBlockList.contains(block)
    }
}
