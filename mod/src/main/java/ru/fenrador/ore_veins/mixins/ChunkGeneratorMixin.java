/*
 * Hooks chunk generation so that, once the generator has finished decorating a chunk's biome
 * features, one event is dispatched through the shared event registry with the structure manager,
 * world, seed and chunk position.
 */
package ru.fenrador.ore_veins.mixins;

import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.fenrador.event.Events;
import ru.fenrador.ore_veins.generate.ChunkGenerateEvent;

@Mixin(ChunkGenerator.class)
public abstract class ChunkGeneratorMixin {
    /**
     * TAIL runs this hook as the method returns, after its own decoration work, so listeners see
     * the chunk with those features already placed.
     */
    @Inject(method = "applyBiomeDecoration", at = @At("TAIL"))
    private void injected(WorldGenLevel world, ChunkAccess chunk, StructureManager structureAccessor, CallbackInfo ci) {
        long seed = world.getSeed();
        // Every call emits one event carrying the world seed and chunk.getPos().
        Events.INSTANCE.getOnChunkGenerateEvent().dispatch(new ChunkGenerateEvent(structureAccessor, world, seed, chunk.getPos()));
    }
}
