/*
 * Extension helpers that convert between Minecraft position, registry and biome types and the
 * mod's own vector and box types, and that add component-wise integer arithmetic to Vec3i. Biome
 * lookups need the caller's biome registry, and identifier goes through key, which throws on an
 * unregistered biome. The chunk helpers map block coordinates to chunk columns and chunk columns
 * back to block bounds.
 */
package ru.fenrador.misc

import kotlin.math.sqrt

import net.minecraft.core.BlockPos
import net.minecraft.core.Registry
import net.minecraft.core.Vec3i
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.resources.Identifier
import net.minecraft.resources.ResourceKey
import net.minecraft.world.level.ChunkPos
import net.minecraft.world.level.biome.Biome
import net.minecraft.world.level.block.Block

import ru.fenrador.compat.location
import ru.fenrador.math.axis_aligned.int32.Box3i
import ru.fenrador.math.vector.float64.Vector3d
import ru.fenrador.math.vector.int32.Vector2i
import ru.fenrador.math.vector.int32.Vector3i
import ru.fenrador.ore_veins.WorldConst

fun Identifier.toShortString(): String {
    // Only the default namespace is shortened, so minecraft:stone becomes "::stone" while other
    // namespaces keep the full "namespace:path" form.
    return if (namespace == "minecraft") {
        "::$path"
    } else {
        toString()
    }
}

fun Block.identifier(): Identifier {
    return BuiltInRegistries.BLOCK.getKey(this)
}

fun Biome.key(biomes: Registry<Biome>): ResourceKey<Biome> {
    val biomeOptional = biomes.getResourceKey(this)

    // An unregistered biome throws an Error rather than returning null.
    if (biomeOptional.isEmpty) {
        throw Error("Invalid item: $this")
    }
    return biomeOptional.get()
}

fun Biome.identifier(biomes: Registry<Biome>): Identifier {
    return this.key(biomes).location()
}


fun Vec3i.toVector3d(): Vector3d {
    return Vector3d(this.x.toDouble(), this.y.toDouble(), this.z.toDouble())
}

operator fun Vec3i.times(value: Int): Vec3i {
    return Vec3i(x * value, y * value, z * value)
}

operator fun Vec3i.plus(value: Int): Vec3i {
    return Vec3i(x + value, y + value, z + value)
}

operator fun Vec3i.plus(value: Vec3i): Vec3i {
    return Vec3i(x + value.x, y + value.y, z + value.z)
}

operator fun Vec3i.minus(value: Vec3i): Vec3i {
    return Vec3i(x - value.x, y - value.y, z - value.z)
}


operator fun Vec3i.div(value: Int): Vec3i {
    // Integer division truncates toward zero, so negative components round differently than in
    // blockToChunkCoord.
    return Vec3i(x / value, y / value, z / value)
}

fun Vec3i.length(): Double {
    // Each component is converted to Double before squaring, so large coordinates cannot overflow
    // Int.
    return sqrt(x.toDouble() * x + y.toDouble() * y + z.toDouble() * z)
}

fun BlockPos.toVector3i(): Vector3i {
    return Vector3i(x, y, z)
}


fun Vector3i.toBlockPos(): BlockPos {
    return BlockPos(x, y, z)
}

fun ChunkPos.getXZ(): Vector2i {
    return Vector2i(x, z)
}

/**
 * Divides a block coordinate by the chunk size (16), rounding toward negative infinity.
 */
private fun blockToChunkCoord(coord: Int): Int {
    // With a size of 16, block -1 gives chunk -1, whereas plain division would give 0.
    return coord.floorDiv(WorldConst.CHUNK_SIZE)
}

fun Vector3i.blockToChunkCoord(): Vector2i {
    return Vector2i(blockToChunkCoord(x), blockToChunkCoord(z))
}

fun ChunkPos.getChunkBounds(): Box3i {
    // Y spans the whole Int range so the box covers every height; for chunk x = 2, X runs from 32
    // to 47.
    val lowerChunkBlock = Vector3i(x * WorldConst.CHUNK_SIZE, Int.MIN_VALUE, z * WorldConst.CHUNK_SIZE)
    val upperChunkBlock = Vector3i((x + 1) * WorldConst.CHUNK_SIZE - 1, Int.MAX_VALUE, (z + 1) * WorldConst.CHUNK_SIZE - 1)
    return Box3i(lowerChunkBlock, upperChunkBlock)
}
