/*
 * Counts block placements on chunks that are still generating, in three running totals: all
 * placements, iron ore and copper ore, each ore counting its normal and deepslate form. The
 * counters are static atomics shared by every proto-chunk, so placements from parallel generation
 * threads all land in the same totals.
 */
package ru.fenrador.ore_veins.mixins;

import java.util.concurrent.atomic.AtomicLong;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ProtoChunk;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ProtoChunk.class)
public class ProtoChunkMixin {
    // Statistics of placed blocks: all, iron ore and copper ore
    private static volatile AtomicLong totalCounter = new AtomicLong();
    private static volatile AtomicLong ironCounter = new AtomicLong();
    private static volatile AtomicLong copperCounter = new AtomicLong();

    /**
     * Because it runs at HEAD, every call is counted up front, including ones the chunk may then
     * treat as no change.
     */
    @Inject(method = "setBlockState", at = @At(value = "HEAD"))
    private void setBlockState(BlockPos pos, BlockState state, boolean moved, CallbackInfoReturnable<BlockState> cir) {
        totalCounter.incrementAndGet();
        // Matching is by block rather than by state, so a placement of copper ore leaves the iron
        // counter unchanged and raises the total and copper counter by one.
        if (state.getBlock() == Blocks.IRON_ORE || state.getBlock() == Blocks.DEEPSLATE_IRON_ORE) {
            ironCounter.incrementAndGet();
        }
        if (state.getBlock() == Blocks.COPPER_ORE || state.getBlock() == Blocks.DEEPSLATE_COPPER_ORE) {
            copperCounter.incrementAndGet();
        }
    }
}
