/*
 * One shared global object holds signals for manager init, before and after biome modification,
 * and chunk generation.
 */
package ru.fenrador.event

import net.minecraft.class_5455
import ru.fenrador.misc.Signal
import ru.fenrador.ore_veins.generate.ChunkGenerateEvent

object Events {
    val onInitManager = Signal<Unit>()
    val onBeforeBiomeModification = Signal<class_5455>()
    val onAfterBiomeModification = Signal<class_5455>()
    val onChunkGenerateEvent = Signal<ChunkGenerateEvent>()
}
