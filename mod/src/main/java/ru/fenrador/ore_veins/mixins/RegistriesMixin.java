/*
 * Fires the mod's init event right after the built-in registries finish bootstrapping, dispatching
 * it with Kotlin's Unit as an empty payload.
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
public abstract class RegistriesMixin {
    private static boolean inited = false;

    @Inject(at = @At("RETURN"), method = "bootStrap")
    private static void injected(CallbackInfo ci) {
        // The static flag limits dispatch to the first completed bootStrap call; any later call
        // returns without firing the event again.
        if (inited) return;

        inited = true;

        Events.INSTANCE.getOnInitManager().dispatch(Unit.INSTANCE);
    }
}
