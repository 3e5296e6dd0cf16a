/*
 * Sends the manager-initialisation event right after the built-in registries finish bootstrapping,
 * with Kotlin's Unit as an empty payload.
 */
package ru.fenrador.ore_veins.mixins;

import kotlin.Unit;

import net.minecraft.core.registries.BuiltInRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.fenrador.event.Events;

@Mixin(BuiltInRegistries.class)
public abstract class BuiltInRegistriesMixin {
    private static boolean inited = false;

    @Inject(method = "bootStrap", at = @At(value = "RETURN"))
    private static void injected(CallbackInfo ci) {
        // The static flag stops a repeated bootStrap call from sending the event twice; it is set
        // before the dispatch, so a listener that fails is not retried.
        if (inited) return;
        inited = true;
        Events.INSTANCE.getOnInitManager().dispatch(Unit.INSTANCE);
    }
}
