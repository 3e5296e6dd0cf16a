/*
 * Logs a summary of the generated vein configuration and, when debug flags in the server config
 * allow, writes table reports to files. createAndPost sums the placer counts per biome for the log
 * line, then formats the report tables through TableFormatter.
 */
package ru.fenrador.ore_veins

import net.minecraft.resources.ResourceKey
import net.minecraft.world.level.biome.Biome
import ru.fenrador.compat.location
import ru.fenrador.misc.Table
import ru.fenrador.misc.TableColumn
import ru.fenrador.misc.TableFormatter
import ru.fenrador.ore_veins.config.AssetsPath
import ru.fenrador.ore_veins.config.ServerConfigController
import ru.fenrador.ore_veins.generate.DimensionInfo
import ru.fenrador.ore_veins.generate.VeinConfigMapReport
import ru.fenrador.ore_veins.generate.VeinConfigurationBuilder

object Reports {
    fun createAndPost(builder: VeinConfigurationBuilder) {
        val veinConfigMap = builder.veinPlacerMap

        val sizes = veinConfigMap.values.map {
            it.size
        }

        // An empty map leaves nothing to sum, and reduce throws on an empty list, so this returns
        // before logging or writing any report.
        if (sizes.isEmpty()) {
            LOG.warn("Generated invalid!")
            return
        }

        // Example: two biomes with 3 and 2 placers log 5 veins in 2 biomes; biomes with empty sets
        // still count toward the biome total.
        val summaryVeins = sizes.reduce { acc, i -> acc + i }
        val summaryBiomes = veinConfigMap.keys.size

        LOG.info("Generated $summaryVeins veins in $summaryBiomes biomes!")

        if (ServerConfigController.serverConfig.debug.worldGenReport) {
            AssetsPath.worldGenReport.writeText(
                TableFormatter.format(
                    VeinConfigMapReport.createTables(
                        veinConfigMap
                    )
                )
            )
        }

        if (ServerConfigController.serverConfig.debug.dimensionAndBiomeReport) {
            AssetsPath.dimensionAndBiomeReport.writeText(
                TableFormatter.format(
                    createDimensionAndBiomeTable(
                        builder.dimensionByBiomes
                    )
                )
            )
        }
    }

    /**
     * Builds one table per dimension, with a single column of biome ids as strings.
     */
    private fun createDimensionAndBiomeTable(map: Map<DimensionInfo, Set<ResourceKey<Biome>>>): List<Table> {
        return map.map { (dim, biomes) ->
            Table(
                caption = "Dimension: ${dim?.name ?: "<unknown>"}",
                columns = listOf(
                    TableColumn(64, "biomes", biomes.map { it.location().toString() })
                )
            )
        }
    }
}
