/*
 * Immutable record of two placed features with an input block and an output block.
 */
package ru.fenrador.ore_veins.analyze

import net.minecraft.world.level.block.Block
import net.minecraft.world.level.levelgen.placement.PlacedFeature

data class PlacedInfo(val rootPlaced:PlacedFeature, val currentPlaced:PlacedFeature, val inputBlock:Block, val outputBlock:Block)
