/*
 * Tests the report that VeinStatisticFormatter builds from three vein records. Two are iron veins
 * of type 0, and one of them placed nothing and has no box. The third is a coal vein of type 1
 * with no placer id. The tests read the summary, the per-type vein table, the block-group table
 * and the per-block reports, parsing the tables from TableFormatter's text.
 */
package ru.fenrador.rules

import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.resources.Identifier
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import ru.fenrador.math.axis_aligned.int32.Box3i
import ru.fenrador.math.vector.int32.Vector3i
import ru.fenrador.misc.TableFormatter
import ru.fenrador.misc.random.float32.ConstRandomFloat
import ru.fenrador.misc.random.int32.ConstRandomInt
import ru.fenrador.ore_veins.config.VeinType
import ru.fenrador.ore_veins.shape.SphereShapeBuilder
import ru.fenrador.ore_veins.statistic.BlockGroupReportFactory
import ru.fenrador.ore_veins.statistic.VeinReportFactory
import ru.fenrador.ore_veins.statistic.VeinStatistic
import ru.fenrador.ore_veins.statistic.VeinStatisticFormatter
import ru.fenrador.ore_veins.types.ChanceMapping
import ru.fenrador.ore_veins.types.VeinPlacer

class VeinStatisticTest {
    init {
        BuiltInRegistries.bootStrap()
    }

    private fun id(path: String) = Identifier.withDefaultNamespace(path)
    /**
     * Each type gets the spec name "spec<index>" and the primary "minecraft:ore<index>", which the
     * vein table shows; the sphere radius is fixed at 2 and the chance at 1.0.
     */
    private fun placer(index: Int, placerId: String?, mapping: Map<Block, Block>) = VeinPlacer(
        VeinType(index, placerId, "spec$index", "minecraft:ore$index"), 1.0, listOf(ChanceMapping(1.0, mapping)),
        SphereShapeBuilder(ConstRandomFloat(2f)), ConstRandomInt(0),
    )
    /**
     * Spans y 0..6 between the given x and z corners.
     */
    private fun box(x0: Int, z0: Int, x1: Int, z1: Int) = Box3i(Vector3i(x0, 0, z0), Vector3i(x1, 6, z1))

    private val iron = placer(0, "iron", mapOf(Blocks.STONE to Blocks.IRON_ORE, Blocks.DEEPSLATE to Blocks.DEEPSLATE_IRON_ORE))
    private val coal = placer(1, null, mapOf(Blocks.STONE to Blocks.COAL_ORE))

    // Vein 1 spans chunks (-1, 0) to (1, 0); vein 2 placed nothing; vein 3 lies in chunk (0, 0).
    private val veins = listOf(
        VeinStatistic(VeinStatistic.VeinKey(1, Vector3i(0, 0, 0)), iron,
            mutableMapOf(id("iron_ore") to 5L, id("deepslate_iron_ore") to 3L), mutableSetOf(), box(-3, 2, 20, 9)),
        VeinStatistic(VeinStatistic.VeinKey(2, Vector3i(40, 0, 0)), iron, mutableMapOf(), mutableSetOf(), null),
        VeinStatistic(VeinStatistic.VeinKey(3, Vector3i(5, 0, 5)), coal,
            mutableMapOf(id("coal_ore") to 4L), mutableSetOf(), box(0, 0, 1, 1)),
    )

    /** The data rows of a formatted table, split into trimmed cells. */
    private fun rows(text: String) = text.lines().drop(5).dropLast(1).map { line -> line.split(" | ").map { it.trim() } }

    @Test
    fun summaryCountsBlocksVeinsAndDistinctChunks() {
        val summary = VeinStatisticFormatter().create(veins).summary
        // Blocks are 5 + 3 iron plus 4 coal = 12, and usedVeins counts all three records, the
        // empty one too.
        assertEquals(12L, summary.usedBlocks)
        assertEquals(3, summary.usedVeins)
        // Vein 1's box x -3..20 covers chunks -1, 0 and 1 at chunk z 0; vein 3 lies in chunk 0, so
        // there are 3 distinct chunks and 12 / 3 = 4.00.
        assertEquals(3, summary.usedChunkAmount)
        assertTrue(summary.createReport().contains("blocks / chunks: 4.00"))
    }

    @Test
    fun veinTableCountsPlacedAndVirtualVeinsPerType() {
        val reports = VeinStatisticFormatter().create(veins).veins
        // Type 0 has 1 vein that placed blocks and 2 records, 2 / 3 = 0.667 of all veins; its 50
        // matches one empty vein out of two, and type 1's 0 matches none; a null id prints "-".
        assertEquals(
            listOf(
                listOf("0", "iron", "spec0", "minecraft:ore0", "1", "0.333", "50", "2", "0.667"),
                listOf("1", "-", "spec1", "minecraft:ore1", "1", "0.333", "0", "1", "0.333"),
            ),
            rows(TableFormatter.format(VeinReportFactory().createTable(reports))),
        )
    }

    @Test
    fun blockGroupsMergeDeepslateVariants() {
        val reports = VeinStatisticFormatter().create(veins).blockGroups
        val table = rows(TableFormatter.format(BlockGroupReportFactory().createTable(reports)))
        // Coal comes first and iron second; iron_ore 5 and deepslate_iron_ore 3 merge into
        // #minecraft:iron_ore with 8, and 8 / 3 = 2.67 and 4 / 3 = 1.33 are per record of all
        // three.
        assertEquals(listOf("#minecraft:coal_ore", "4", "4.0", "4.0", "4.0", "4.0", "1.33"), table[0])
        assertEquals(listOf("#minecraft:iron_ore", "8", "3.2", "4.0", "4.8", "5.0", "2.67"), table[1])
        assertEquals(2, table.size)
    }

    @Test
    fun blockReportsArePerTypeAndBlockWithAmountPerVein() {
        val blocks = VeinStatisticFormatter().create(veins).blocks
        assertEquals(
            listOf("0 minecraft:deepslate_iron_ore 3.0", "0 minecraft:iron_ore 5.0", "1 minecraft:coal_ore 4.0"),
            blocks.map { "${it.veinType.index} ${it.blockId} ${it.amountPerVein}" },
        )
        // The sums come from the counts in the records: 3 and 5 from vein 1 and 4 from vein 3.
        assertEquals(listOf(3.0, 5.0, 4.0), blocks.map { it.amountStats.sum })
    }
}
