/*
 * Pairs a placed-feature registry key with its analysed PlacedInfo.
 */
package ru.fenrador.ore_veins.analyze

import net.minecraft.resources.ResourceKey
import net.minecraft.world.level.levelgen.placement.PlacedFeature

data class PlacedEntry(val key: ResourceKey<PlacedFeature>, val value: PlacedInfo)
