/*
 * Lets the active world-generation profile decide whether vanilla large ore veins are generated.
 * It overrides the value the noise settings report after the original method has computed it.
 */
package ru.fenrador.ore_veins.mixins;

import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.fenrador.ore_veins.config.ServerConfigController;
import ru.fenrador.ore_veins.config.profiles.compiled.CompiledProfile;

@Mixin(NoiseGeneratorSettings.class)
public class NoiseGeneratorSettingsMixin {
    @Inject(method = "oreVeinsEnabled", at = @At("RETURN"), cancellable = true)
    private void oreVeins(CallbackInfoReturnable<Boolean> cir) {
        CompiledProfile definition = ServerConfigController.INSTANCE.getWorldGenDefinition();
        // With no profile loaded, the vanilla answer is kept. Otherwise the profile's flag
        // replaces it, true or false, so a profile can also force veins on.
        if (definition != null) {
            cir.setReturnValue(definition.getSettings().getEnableVanillaLargeOreVeins());
        }
    }
}
