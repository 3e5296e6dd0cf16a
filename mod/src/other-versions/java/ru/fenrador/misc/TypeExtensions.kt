/*
 * Adds Kotlin extensions that convert the three-coordinate types class_2382 and class_2338 to and
 * from this mod's Vector3i, Vector3d and Vector2i, and that do component-wise arithmetic on
 * class_2382. Each arithmetic helper builds a new class_2382 and leaves the receiver as it is.
 * Other helpers look up identifiers and keys in registries. Chunk helpers map block coordinates to
 * chunk coordinates, and chunk coordinates to block bounds, through WorldConst.CHUNK_SIZE.
 */
package ru.fenrador.misc

import net.minecraft.class_1923
import net.minecraft.class_1959
import net.minecraft.class_2248
import net.minecraft.class_2338
import net.minecraft.class_2378
import net.minecraft.class_2382
import net.minecraft.class_2960
import net.minecraft.class_5321
import net.minecraft.class_7923
import ru.fenrador.math.axis_aligned.int32.Box3i
import ru.fenrador.math.vector.float64.Vector3d
import ru.fenrador.math.vector.int32.Vector2i
import ru.fenrador.math.vector.int32.Vector3i
import ru.fenrador.ore_veins.WorldConst
import java.util.Optional
import kotlin.math.sqrt

fun class_2960.toShortString() : String {
    // When method_12836() returns "minecraft", the result shrinks to "::" plus method_12832(); any
    // other value keeps the full toString().
    if (method_12836() == "minecraft") {
        return  "::" + method_12832()
    } else {
        return toString()
    }
}

fun class_2248.identifier(): class_2960 {
    return class_7923.field_41175.method_10221(this)
}

fun class_1959.key(biomes: class_2378<class_1959>): class_5321<class_1959> {
    val biomeOptional: Optional<class_5321<class_1959>> = biomes.method_29113(this)
    // An empty Optional ends in a thrown Error, so this never returns null, and identifier()
    // throws in the same case.
    if (biomeOptional.isEmpty) {
        throw Error("Invalid item: $this")
    }
    return biomeOptional.get()
}

fun class_1959.identifier(biomes: class_2378<class_1959>): class_2960 {
    return key(biomes).method_29177()
}

fun class_2382.toVector3d(): Vector3d {
    return Vector3d(method_10263().toDouble(), method_10264().toDouble(), method_10260().toDouble())
}

fun class_2382.times(value: Int): class_2382 {
    return class_2382(method_10263() * value, method_10264() * value, method_10260() * value)
}


fun class_2382.plus(value: Int): class_2382 {
    return class_2382(method_10263() + value, method_10264() + value, method_10260() + value)
}

fun class_2382.plus(value: class_2382): class_2382 {
    return class_2382(
        method_10263() + value.method_10263(),
        method_10264() + value.method_10264(),
        method_10260() + value.method_10260()
    )
}

fun class_2382.minus(value: class_2382): class_2382 {
    return class_2382(
        method_10263() - value.method_10263(),
        method_10264() - value.method_10264(),
        method_10260() - value.method_10260()
    )
}

fun class_2382.div(value: Int): class_2382 {
    // Integer division truncates toward zero, so (-3, 5, 7) divided by 2 gives (-1, 2, 3); a zero
    // divisor throws ArithmeticException.
    return class_2382(method_10263() / value, method_10264() / value, method_10260() / value)
}

fun class_2382.length(): Double {
    // The squares are summed as Double, so far-away coordinates do not wrap past Int.MAX_VALUE.
    return sqrt(method_10263().toDouble() * method_10263() + method_10264().toDouble() * method_10264() + method_10260().toDouble() * method_10260())
}

fun class_2338.toVector3i(): Vector3i {
    return Vector3i(method_10263(), method_10264(), method_10260())
}

fun Vector3i.toBlockPos(): class_2338 {
    return class_2338(x, y, z)
}


fun class_1923.getXZ(): Vector2i {
    // field_9181 becomes the first component and field_9180 the second, the same pairing
    // getChunkBounds uses for X and Z.
    return Vector2i(field_9181, field_9180)
}


fun Vector3i.blockToChunkCoord(): Vector2i {
    // Only X and Z are converted, and Y is dropped.
    return Vector2i(blockToChunkCoord(x), blockToChunkCoord(z))
}

fun class_1923.getChunkBounds(): Box3i {
    // Y spans the whole Int range, so the box covers every height; with a CHUNK_SIZE of 16, chunk
    // (-1, 2) spans X -16..-1 and Z 32..47.
    val lowerChunkBlock = Vector3i(field_9181 * WorldConst.CHUNK_SIZE, Int.MIN_VALUE, field_9180 * WorldConst.CHUNK_SIZE)
    val upperChunkBlock = Vector3i((field_9181 + 1) * WorldConst.CHUNK_SIZE - 1, Int.MAX_VALUE, (field_9180 + 1) * WorldConst.CHUNK_SIZE - 1)
    return Box3i(lowerChunkBlock, upperChunkBlock)
}

// Rounds toward negative infinity so negative blocks map to the correct chunk
private fun blockToChunkCoord(coord: Int): Int {
    // With a size of 16, block -1 maps to chunk -1, block 15 to chunk 0 and block 16 to chunk 1.
    return coord.floorDiv(WorldConst.CHUNK_SIZE)
}
