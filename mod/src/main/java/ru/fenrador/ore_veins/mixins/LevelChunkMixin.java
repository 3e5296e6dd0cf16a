/*
 * Counts block placements on fully loaded chunks in three running totals: all placements, iron ore
 * and copper ore. Each total counts both the normal and the deepslate form. The counters are
 * static atomics, so every chunk instance and thread adds to the same totals without locking.
 */
package ru.fenrador.ore_veins.mixins;

import java.util.concurrent.atomic.AtomicLong;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LevelChunk.class)
public class LevelChunkMixin {
    // Statistics of placed blocks: all, iron ore and copper ore
    private static volatile AtomicLong totalCounter = new AtomicLong();
    private static volatile AtomicLong ironCounter = new AtomicLong();
    private static volatile AtomicLong copperCounter = new AtomicLong();

    /**
     * Injected at HEAD, so each call is counted before the chunk does any work, whether or not the
     * placement then takes effect.
     */
    @Inject(method = "setBlockState", at = @At(value = "HEAD"))
    private void setBlockState(BlockPos pos, BlockState state, boolean moved, CallbackInfoReturnable<BlockState> cir) {
        totalCounter.incrementAndGet();
        // Blocks are compared by identity, so any state of these blocks matches; for example,
        // placing deepslate iron ore raises the total and the iron counter by one each.
        if (state.getBlock() == Blocks.IRON_ORE || state.getBlock() == Blocks.DEEPSLATE_IRON_ORE) {
            ironCounter.incrementAndGet();
        }
        // This check is separate from the iron one, but no block can match both, so a placement
        // adds to at most one ore counter.
        if (state.getBlock() == Blocks.COPPER_ORE || state.getBlock() == Blocks.DEEPSLATE_COPPER_ORE) {
            copperCounter.incrementAndGet();
        }
    }
}
