package ru.fenrador.ore_veins.generate

import net.minecraft.resources.Identifier

import ru.fenrador.misc.Table
import ru.fenrador.misc.TableColumn
import ru.fenrador.misc.formatWithSpaces
import ru.fenrador.ore_veins.types.VeinPlacer

/**
 * The world-gen report: which vein placers each biome got.
 */
object VeinConfigMapReport {
    /**
     * One table per biome, ordered by biome id, with one row per placer ordered by vein type
     * index.
     */
    fun createTables(veinPlacerMap: Map<Identifier, Set<VeinPlacer>>): List<Table> {
        return veinPlacerMap.entries
            .sortedBy { it.key.toString() }
            .map { (biomeId, placers) -> createTable(biomeId, placers.sortedBy { it.type.index }) }
    }

    private fun createTable(biomeId: Identifier, placers: List<VeinPlacer>): Table {
        // The shape size is the block count of the largest shape the builder can make, per axis.
        val columns = listOf(
            TableColumn(5, "#vein", placers.map { it.type.name }),
            TableColumn(15, "placer", placers.map { it.type.placerId ?: "-" }),
            TableColumn(15, "spec", placers.map { it.type.specId }),
            TableColumn(40, "primary-ore", placers.map { it.type.primaryOreId }),
            TableColumn(10, "spawn-rate", placers.map { it.spawnRate.formatWithSpaces(3) }),
            TableColumn(14, "height", placers.map { "${it.placementHeight.min} -- ${it.placementHeight.max}" }),
            TableColumn(24, "height-random", placers.map { it.placementHeight::class.simpleName ?: "-" }),
            TableColumn(22, "shape", placers.map { it.shapeBuilder::class.simpleName ?: "-" }),
            TableColumn(14, "shape-size", placers.map { it.shapeBuilder.maxBounds.dimension.let { d -> "${d.x}x${d.y}x${d.z}" } }),
            TableColumn(8, "mappings", placers.map { "${it.composition.size}" }),
        )
        return Table("Biome: $biomeId", columns)
    }
}
