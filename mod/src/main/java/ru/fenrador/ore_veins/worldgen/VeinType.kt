/*
 * A serializable record naming one vein kind by its index and string ids.
 */
package ru.fenrador.ore_veins.worldgen

import kotlinx.serialization.Serializable

@Serializable
data class VeinType(
    val index: Int,
    val placerId: String?,
    val specId: String,
    val primaryOreId: String,
) {
    /**
     * Index 7 gives name "7".
     */
    val name: String = index.toString()
}
