/*
 * Aggregates per-vein statistics into totals of placed blocks, distinct veins and touched chunks,
 * plus per-block rows grouped by placer type. Every value is computed once at construction.
 * usedBlocks and usedChunks read the deduplicated map, while veinsByType and stats read the full
 * list. createReport only formats the totals.
 */
package ru.fenrador.ore_veins.statistic

import net.minecraft.resources.Identifier
import ru.fenrador.math.axis_aligned.int32.Box2i
import ru.fenrador.misc.blockToChunkCoord
import ru.fenrador.misc.formatWithSpaces
import ru.fenrador.misc.identifier
import ru.fenrador.ore_veins.config.VeinType
import ru.fenrador.ore_veins.types.VeinPlacer

class VeinCollectionStatistic(val veins: List<VeinStatistic>) {
    /**
     * Duplicate keys keep only the last vein; usedBlocks and usedChunks read this map.
     */
    val veinsByKey = veins.associateBy { it.key }
    /**
     * Veins are grouped by placer config and then keyed by placer type in placerId order, so if
     * two configs share a type, toMap keeps the later one.
     */
    val veinsByType = veins.groupBy {
        it.config
    }.map { (placer, items) ->
        placer.type to VeinInfo(placer, items)
    }.sortedBy {
        it.second.placer.type.placerId
    }.toMap()
    /**
     * The keys of veinsByKey are already distinct, so this equals veinsByKey.size.
     */
    val usedVeins = veinsByKey.values.map {
        it.key
    }.toSet().size
    val usedBlocks: Long = veinsByKey.values.sumOf {
        it.blockMap.values.sum()
    }

    /**
     * The set counts a chunk once even when vein areas overlap; veins without an area add nothing.
     */
    val usedChunks = veinsByKey.values.mapNotNull {
        it.area
    }.map {
        // Each area's corners are converted to chunk coordinates before the box is enumerated.
        Box2i(it.min.blockToChunkCoord(), it.max.blockToChunkCoord())
    }.flatMap {
        it.iterator().asSequence().toList()
    }.toSet()

    // Covers every block type a vein may contain, including ones with no placed blocks
    val stats = veinsByType.values.flatMap { info ->
        info.items.flatMap { vein ->
            vein.run {
                // The union of configured and actually placed block ids, so configured ids with
                // nothing placed get a row with amount 0.
                val veinBlockTypes =
                    config.composition.flatMap { it.mapping.values.map { it.identifier() } }.toSet() + blockMap.keys.toSet()
                veinBlockTypes.map {
                    BlockStats(
                        info.placer.type,
                        key,
                        it,
                        blockMap[it] ?: 0
                    )
                }
            }
        }
    }

    val usedChunkAmount = usedChunks.size

    class VeinInfo(val placer: VeinPlacer, val items: List<VeinStatistic>)

    data class BlockStats(
        val veinType: VeinType,
        val veinKey: VeinStatistic.VeinKey,
        val blockId: Identifier,
        val amount: Long,
    )

    /**
     * With 5120 blocks over 4 chunks, the report shows 1280.00 blocks per chunk and 5.00 per
     * column.
     */
    fun createReport(): String {
        val lines = listOf(
            "blocks: ${usedBlocks.formatWithSpaces()}",
            "veins: ${usedVeins.formatWithSpaces()}",
            "chunks: ${usedChunkAmount.formatWithSpaces()}",
            "blocks / chunks: ${(usedBlocks / usedChunkAmount.toDouble()).formatWithSpaces(2)}",
            "blocks / column: ${(usedBlocks / usedChunkAmount.toDouble() / 256.0).formatWithSpaces(2)}",
        )
        /**
         * Lines are joined with a newline between them and no trailing newline.
         */
        return lines.joinToString(separator = "\n") { "- $it" }
    }
}
