/*
 * Counts block placements in level chunks by hooking the start of setBlockState, before the chunk
 * applies the change. Three static atomic counters, shared across all chunks and threads, track
 * every call, iron ore placements and copper ore placements.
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
public class WorldChunkMixin {
    private static volatile AtomicLong totalCounter = new AtomicLong();
    private static volatile AtomicLong ironCounter = new AtomicLong();
    private static volatile AtomicLong copperCounter = new AtomicLong();

    @Inject(method = "setBlockState", at = @At("HEAD"))
    private void setBlockState(BlockPos pos, BlockState state, boolean moved, CallbackInfoReturnable<BlockState> cir) {
        // Counted at HEAD, so every call is included even if the chunk ends up changing nothing.
        totalCounter.incrementAndGet();

        // Stone and deepslate variants count as one kind; a state matching neither ore only raises
        // the total.
        if (state.getBlock() == Blocks.IRON_ORE || state.getBlock() == Blocks.DEEPSLATE_IRON_ORE) {
            ironCounter.incrementAndGet();
        }

        if (state.getBlock() == Blocks.COPPER_ORE || state.getBlock() == Blocks.DEEPSLATE_COPPER_ORE) {
            copperCounter.incrementAndGet();
        }
    }
}
