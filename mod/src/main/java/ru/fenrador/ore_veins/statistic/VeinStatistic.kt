/*
 * Holds one vein's placer config, its count for each block identifier, the chunks it touches and
 * an optional bounding area.
 */
package ru.fenrador.ore_veins.statistic

import net.minecraft.resources.Identifier
import ru.fenrador.math.axis_aligned.int32.Box3i
import ru.fenrador.math.vector.int32.Vector2i
import ru.fenrador.math.vector.int32.Vector3i
import ru.fenrador.ore_veins.types.VeinPlacer

class VeinStatistic(
    val key: VeinKey,
    val config: VeinPlacer,
    val blockMap: MutableMap<Identifier, Long>,
    val chunks: MutableSet<Vector2i>,
    var area: Box3i?,
) {
    /**
     * As a data class it compares by value, so the same seed and pivot give equal keys.
     */
    data class VeinKey(val veinSeed: Long, val veinPivot: Vector3i)
}
