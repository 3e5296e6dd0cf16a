/*
 * On the client, changes per-state block queries for blocks that BlockDebugRenderer flags. Flagged
 * luminance blocks report a fixed light emission of 12, and hidden blocks report no light
 * blocking, no occlusion and no solid full-cube rendering. Each hook runs at the start of the
 * vanilla method and cancels it only when its flag is set; otherwise vanilla computes the value.
 * These state-level hooks sit alongside the block-level ones in BlockMixin.
 */
package ru.fenrador.ore_veins.mixins.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.fenrador.ore_veins.render.BlockDebugRenderer;

@Environment(EnvType.CLIENT)
@Mixin(BlockBehaviour.BlockStateBase.class)
public class BlockStateMixin {

    @Inject(at = @At("HEAD"), method = "getLightEmission", cancellable = true)
    private void getLuminance(CallbackInfoReturnable<Integer> cir) {
        // The cast through Object reaches the BlockState this mixin is merged into; flags are
        // looked up by its block, so every state of one block is treated alike.
        var state = (BlockState) (Object) this;
        var block = state.getBlock();

        if (BlockDebugRenderer.INSTANCE.isLuminanceBlock(block)) {
            // 12 is on vanilla's 0 to 15 light scale, a few levels below the maximum.
            cir.setReturnValue(12);
        }
    }

    @Inject(at = @At("HEAD"), method = "getLightBlock", cancellable = true)
    private void getOpacity(BlockGetter world, BlockPos pos, CallbackInfoReturnable<Integer> cir) {
        var self = (BlockState) (Object) this;
        var block = self.getBlock();

        if (BlockDebugRenderer.INSTANCE.isHideBlock(block)) {
            cir.setReturnValue(0);
        }
    }

    @Inject(at = @At("HEAD"), method = "canOcclude", cancellable = true)
    private void isOpaque(CallbackInfoReturnable<Boolean> cir) {
        var self = (BlockState) (Object) this;
        var block = self.getBlock();

        if (BlockDebugRenderer.INSTANCE.isHideBlock(block)) {
            cir.setReturnValue(false);
        }
    }

    @Inject(at = @At("HEAD"), method = "isSolidRender", cancellable = true)
    private void isOpaqueFullCube(CallbackInfoReturnable<Boolean> cir) {
        var self = (BlockState) (Object) this;
        var block = self.getBlock();

        if (BlockDebugRenderer.INSTANCE.isHideBlock(block)) {
            cir.setReturnValue(false);
        }
    }
}
