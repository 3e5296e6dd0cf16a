/*
 * Pairs an environment filter with a list of block id strings meant for removal.
 */
package ru.fenrador.ore_veins.config

class BlockRemovalsDefinition(
	val environmentFilter: EnvironmentFilter,
	val blocksToRemove: List<String>,
) {
}
