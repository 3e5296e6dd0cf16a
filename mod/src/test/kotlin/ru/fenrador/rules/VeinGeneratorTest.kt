/*
 * Builds a 5 by 5 field of stone chunks, filled at y 0..15. VeinGenerator then runs over each
 * chunk with a placer that turns stone into iron ore in spheres of radius 5. Touching ore blocks
 * are gathered into groups by a breadth-first search over the six axis neighbours. Groups that
 * reach the outer ring of chunks are skipped, and every other group must span at least 11 blocks
 * on x and on z. At least one group must be checked, so a run that places no ore fails too.
 */
package ru.fenrador.rules

import net.minecraft.core.BlockPos
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.server.level.WorldGenRegion
import net.minecraft.world.level.ChunkPos
import net.minecraft.world.level.StructureManager
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.chunk.ChunkGenerator
import net.minecraft.world.level.chunk.ProtoChunk
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import ru.fenrador.math.vector.int32.Vector3i
import ru.fenrador.misc.random.float32.ConstRandomFloat
import ru.fenrador.misc.random.int32.ConstRandomInt
import ru.fenrador.ore_veins.config.VeinType
import ru.fenrador.ore_veins.generate.ChunkGenerateEvent
import ru.fenrador.ore_veins.generate.VeinGenerator
import ru.fenrador.ore_veins.shape.SphereShapeBuilder
import ru.fenrador.ore_veins.types.ChanceMapping
import ru.fenrador.ore_veins.types.VeinPlacer

class VeinGeneratorTest {
    init {
        // The registries must be bootstrapped before Blocks and block states are used.
        BuiltInRegistries.bootStrap()
    }

    @Test
    fun veinsCentredInANeighbourChunkAreNotCutAtTheChunkBorder() {
        // Stone chunks -2..2 on both axes; every chunk places its part of the veins.
        val region = WorldGenRegion(42L, ChunkGenerator(emptyList(), null))
        val chunks = (-2..2).flatMap { x -> (-2..2).map { z -> ChunkPos(x, z) } }
        for (pos in chunks) {
            // Each chunk is added to the region first and then filled with stone at its 16 by 16
            // columns for y 0..15.
            val chunk = ProtoChunk(pos, 0, 16).also(region::addChunk)
            for (x in 0..15) for (y in 0..15) for (z in 0..15) {
                chunk.setBlockState(BlockPos(pos.minBlockX + x, y, pos.minBlockZ + z), Blocks.STONE.defaultBlockState(), false)
            }
        }
        // The mapping chance of 1.0 turns every stone in a sphere to ore, so a whole sphere of
        // radius 5 gives ore 11 blocks across.
        val spheres = VeinPlacer(VeinType(0, "t", "s", "minecraft:iron_ore"), 1.0,
            listOf(ChanceMapping(1.0, mapOf(Blocks.STONE to Blocks.IRON_ORE))), SphereShapeBuilder(ConstRandomFloat(5f)), ConstRandomInt(8))
        val generator = VeinGenerator(spheres)
        // Chunks are generated one at a time, so a sphere stays whole only if each chunk it
        // crosses places its own part.
        chunks.forEach { generator.generate(ChunkGenerateEvent(StructureManager(), region, 0L, it)) }

        // x and z run from -32 to 47, the whole field from -2 * 16 to 2 * 16 + 15.
        val ore = (-32..47).flatMap { x -> (-32..47).flatMap { z -> (0..15).map { y -> Vector3i(x, y, z) } } }
            .filter { region.getBlockState(BlockPos(it.x, it.y, it.z)).block == Blocks.IRON_ORE }.toMutableSet()
        // Each group of touching ore blocks that stays clear of the outer chunks holds at least one
        // whole sphere of radius 5, so it is at least 11 blocks wide along x and z.
        var whole = 0
        while (ore.isNotEmpty()) {
            // group.add returns false for a block already in the group, so each block enters the
            // queue once.
            val group = mutableSetOf(ore.first())
            val next = ArrayDeque(group)
            while (next.isNotEmpty()) {
                val at = next.removeFirst()
                for (step in listOf(Vector3i(1, 0, 0), Vector3i(0, 1, 0), Vector3i(0, 0, 1))) {
                    listOf(at + step, at - step).filter { it in ore && group.add(it) }.forEach(next::add)
                }
            }
            ore -= group
            // The inner 3 by 3 chunks span blocks -16..31; a group that reaches past them may
            // belong to a sphere whose other part lies beyond the field.
            if (group.any { it.x !in -16..31 || it.z !in -16..31 }) continue
            whole++
            assertTrue(group.maxOf { it.x } - group.minOf { it.x } >= 10 && group.maxOf { it.z } - group.minOf { it.z } >= 10,
                "a vein cut at a chunk border, x ${group.minOf { it.x }}..${group.maxOf { it.x }}, z ${group.minOf { it.z }}..${group.maxOf { it.z }}")
        }
        assertTrue(whole > 0)
    }
}
