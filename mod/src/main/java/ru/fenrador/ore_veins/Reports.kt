/*
 * Summarises a finished VeinConfigurationBuilder: logs the total vein and biome counts and, when
 * the server debug flags allow, writes formatted table reports to their asset paths. One report
 * covers the per-biome vein configuration and the other lists biomes grouped by dimension.
 */
package ru.fenrador.ore_veins

import net.minecraft.world.level.biome.Biome
import net.minecraft.resources.ResourceKey

import ru.fenrador.misc.Table
import ru.fenrador.misc.TableColumn
import ru.fenrador.misc.TableFormatter
import ru.fenrador.ore_veins.config.AssetsPath
import ru.fenrador.ore_veins.config.ServerConfigController
import ru.fenrador.ore_veins.generate.DimensionInfo
import ru.fenrador.ore_veins.generate.VeinConfigMapReport
import ru.fenrador.ore_veins.generate.VeinConfigurationBuilder

object Reports {
	/**
	 * Дублирует информацию печатаемую в лог при world gen.
	 */
	fun createAndPost(builder: VeinConfigurationBuilder) {
		val veinConfigMap = builder.veinPlacerMap
		val sizes = veinConfigMap.values.map { it.size }

		// An empty map means nothing was generated, and reduce below would throw on an empty list,
		// so it stops here with a warning.
		if (sizes.isEmpty()) {
			LOG.warn("Generated invalid!")
			return
		}

		// Sums the per-biome set sizes; for example sets of 3 and 2 log "Generated 5 veins in 2
		// biomes!".
		val summaryVeins = sizes.reduce { acc, i -> acc + i }
		val summaryBiomes = veinConfigMap.keys.size
		LOG.info("Generated ${summaryVeins} veins in ${summaryBiomes} biomes!", )

		if (ServerConfigController.serverConfig.debug.worldGenReport) {
			AssetsPath.worldGenReport.writeText(TableFormatter.format(VeinConfigMapReport.createTables(veinConfigMap)))
		}

		if (ServerConfigController.serverConfig.debug.dimensionAndBiomeReport) {
			AssetsPath.dimensionAndBiomeReport.writeText(TableFormatter.format(createDimensionAndBiomeTable(builder.dimensionByBiomes)))
		}
	}


	/**
	 * Builds one table per dimension with a single 64-wide "biomes" column of biome ids; a null
	 * dimension key is labelled "<unknown>".
	 */
	private fun createDimensionAndBiomeTable(map: Map<DimensionInfo?, Set<ResourceKey<Biome>>>): List<Table> {
		return map.map { (dim, biomes) ->
			Table(
				"Dimension: ${dim?.name ?: "<unknown>"}",
				listOf(TableColumn(
					64,
					"biomes",
					biomes.map { it.location().toString() })
				)
			)
		}
	}
}
