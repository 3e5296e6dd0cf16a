package ru.fenrador.ore_veins

object WorldConst {
    /**
     * Chunk edge in blocks; the max vein diameter is 8 chunks, or 128 blocks.
     */
    val CHUNK_SIZE: Int = 16

    /** Maximum size of vein in block */
    val MAX_VEIN_DIAMETER: Int = 8 * CHUNK_SIZE
}
