/*
 * Identifies one vein type by index, placer, spec and primary ore.
 */
package ru.fenrador.ore_veins.config

data class VeinType(
    val index: Int,
    val placerId: String?,
    val specId: String,
    val primaryOreId: String,
) {
    /**
     * The name is just the index as decimal text, so index 7 gives "7".
     */
    val name = index.toString()
}
