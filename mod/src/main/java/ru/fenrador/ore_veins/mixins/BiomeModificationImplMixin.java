/*
 * Sends one event just before Fabric's biome modification pass runs and another just after it
 * ends, with the same registry access in both, so listeners can prepare before biomes change and
 * act on the result.
 */
package ru.fenrador.ore_veins.mixins;

import net.fabricmc.fabric.impl.biome.modification.BiomeModificationImpl;
import net.minecraft.core.RegistryAccess;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.fenrador.event.Events;

@Mixin(BiomeModificationImpl.class)
public abstract class BiomeModificationImplMixin {

    @Inject(method = "finalizeWorldGen", at = @At(value = "HEAD"))
    private void finalizeWorldGenHead(RegistryAccess registries, CallbackInfo ci) {
        Events.INSTANCE.getOnBeforeBiomeModification().dispatch(registries);
    }

    /**
     * TAIL only runs when the method returns normally, so if the pass throws, the after-event is
     * not sent.
     */
    @Inject(method = "finalizeWorldGen", at = @At(value = "TAIL"))
    private void finalizeWorldGenTail(RegistryAccess registries, CallbackInfo ci) {
        Events.INSTANCE.getOnAfterBiomeModification().dispatch(registries);
    }

}
