/*
 * Tallies block-state writes on the mixed-in chunk class: every call to the hooked method bumps a
 * running total, and states of particular blocks also bump a per-group counter.
 */
package ru.fenrador.ore_veins.mixins;

import java.util.concurrent.atomic.AtomicLong;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2839;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2839.class)
public class ProtoChunkMixin {
    /**
     * Static AtomicLongs give one tally across all instances, and incrementAndGet keeps concurrent
     * callers from losing increments.
     */
    private static volatile AtomicLong totalCounter = new AtomicLong();
    private static volatile AtomicLong ironCounter = new AtomicLong();
    private static volatile AtomicLong copperCounter = new AtomicLong();

    @Inject(method = "method_12010", at = @At("HEAD"))
    private void setBlockState(class_2338 pos, class_2680 state, boolean moved, CallbackInfoReturnable<class_2680> cir) {
        totalCounter.incrementAndGet();
        // Example: a state whose block is either of the first pair adds one to ironCounter as well
        // as totalCounter, leaving copperCounter unchanged.
        if (state.method_26204() == class_2246.field_10212 || state.method_26204() == class_2246.field_29027) {
            ironCounter.incrementAndGet();
        }
        if (state.method_26204() == class_2246.field_27120 || state.method_26204() == class_2246.field_29221) {
            copperCounter.incrementAndGet();
        }
    }
}
