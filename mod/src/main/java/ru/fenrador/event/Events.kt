/*
 * Holds the mod's shared Signal instances, each typed by its listener payload, so emitters and
 * subscribers meet through one object.
 */
package ru.fenrador.event

import net.minecraft.core.RegistryAccess

import ru.fenrador.misc.Signal
import ru.fenrador.ore_veins.generate.ChunkGenerateEvent

object Events {
    val onInitManager = Signal<Unit>()
    val onBeforeBiomeModification = Signal<RegistryAccess>()
    val onAfterBiomeModification = Signal<RegistryAccess>()

    val onChunkGenerateEvent = Signal<ChunkGenerateEvent>()
}
