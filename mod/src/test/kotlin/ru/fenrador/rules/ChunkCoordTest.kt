/*
 * Tests the block-to-chunk mapping and the chunk bounds box. The mapping floors x and z divided by
 * 16 and drops y. The bounds box spans a chunk's 16 by 16 columns over the whole Int range of y.
 */
package ru.fenrador.rules

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import net.minecraft.world.level.ChunkPos
import ru.fenrador.math.axis_aligned.int32.Box3i
import ru.fenrador.math.vector.int32.Vector2i
import ru.fenrador.math.vector.int32.Vector3i
import ru.fenrador.misc.blockToChunkCoord
import ru.fenrador.misc.getChunkBounds

class ChunkCoordTest {
    @Test
    fun blockToChunkRoundsTowardNegativeInfinity() {
        // Here -1 and -16 land in chunk -1 and -17 in chunk -2; division that rounds toward zero
        // would give 0 for -1.
        val expected = mapOf(0 to 0, 15 to 0, 16 to 1, -1 to -1, -16 to -1, -17 to -2)
        for ((block, chunk) in expected) {
            assertEquals(Vector2i(chunk, chunk), Vector3i(block, 99, block).blockToChunkCoord(), "block $block")
        }
        // x and z are taken separately, y is ignored.
        assertEquals(Vector2i(-1, 1), Vector3i(-5, -300, 20).blockToChunkCoord())
    }

    @Test
    fun chunkBoundsOfANegativeChunk() {
        val bounds = ChunkPos(-1, -3).getChunkBounds()
        // Chunk x -1 covers blocks -16..-1; chunk z -3 covers -3 * 16 = -48 up to -48 + 15 = -33.
        assertEquals(Box3i(Vector3i(-16, Int.MIN_VALUE, -48), Vector3i(-1, Int.MAX_VALUE, -33)), bounds)
        // Both corners map back to the same chunk.
        assertEquals(Vector2i(-1, -3), bounds.min.blockToChunkCoord())
        assertEquals(Vector2i(-1, -3), bounds.max.blockToChunkCoord())
    }
}
