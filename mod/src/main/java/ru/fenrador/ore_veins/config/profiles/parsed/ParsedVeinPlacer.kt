/*
 * Holds one vein placer entry decoded by kotlinx.serialization; only spec and variables are
 * required, and every other field defaults to null.
 */
package ru.fenrador.ore_veins.config.profiles.parsed

import kotlinx.serialization.Serializable
import ru.fenrador.misc.random.int32.RandomInt
import ru.fenrador.ore_veins.shape.ShapeBuilder

@Serializable
data class ParsedVeinPlacer(
    val id: String? = null,
    val spec: String,
    val dimensionId: String? = null,
    val biomeWhiteList: List<String>? = null,
    val spawnChance: Double? = null,
    val placementHeight: RandomInt? = null,
    val shapeBuilder: ShapeBuilder? = null,
    val composition: List<ParsedChanceMapping>? = null,
    val variables: Map<String, String>,
) {
    /**
     * Computed once from id and spec. A null id leaves just the colon and spec. As a body
     * property, it is not part of the data class equality.
     */
    val name: String = (id ?: "") + ":" + spec
}
