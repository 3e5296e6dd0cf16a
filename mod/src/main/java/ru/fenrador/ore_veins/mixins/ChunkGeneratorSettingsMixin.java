/*
 * Overrides the noise settings' oreVeinsEnabled result with the server config's vanilla large ore
 * vein flag, so that flag alone decides whether those veins generate.
 */
package ru.fenrador.ore_veins.mixins;

import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.fenrador.ore_veins.config.ServerConfigController;

@Mixin(NoiseGeneratorSettings.class)
public class ChunkGeneratorSettingsMixin {
    @Inject(at = @At("RETURN"), method = "oreVeinsEnabled", cancellable = true)
    private void oreVeins(CallbackInfoReturnable<Boolean> cir) {
        var config = ServerConfigController.INSTANCE.getServerConfig();
        // The value vanilla computed is replaced on every return, whether it was true or false.
        cir.setReturnValue(config.getEnableVanillaLargeOreVeins());
    }
}
