package ru.fenrador.ore_veins.mixins;

import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_5138;
import net.minecraft.class_5281;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.fenrador.event.Events;
import ru.fenrador.ore_veins.generate.ChunkGenerateEvent;

/**
 * The injected method's parameters and return type must match the target method exactly, or
 * injection fails when the mixin is applied.
 */
@Mixin(class_2794.class)
public abstract class ChunkGeneratorMixin {
    /**
     * TAIL runs after the original method body has completed, so listeners see the chunk with that
     * work already done.
     */
    @Inject(method = "method_12102", at = @At("TAIL"))
    private void injected(class_5281 world, class_2791 chunk, class_5138 structureAccessor, CallbackInfo ci) {
        long seed = world.method_8412();
        // Every call emits one event carrying the world seed and chunk.method_12004().
        Events.INSTANCE.getOnChunkGenerateEvent().dispatch(new ChunkGenerateEvent(structureAccessor, world, seed, chunk.method_12004()));
    }
}
