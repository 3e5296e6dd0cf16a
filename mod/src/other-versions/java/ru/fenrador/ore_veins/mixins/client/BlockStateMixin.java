/*
 * Client-side debug hooks on block states. Blocks the debug renderer marks as luminous glow at
 * light level 12. Blocks it marks as hidden stop counting as occluding or solid, so what lies
 * behind them is drawn. Each hook runs at the method's head and replaces the vanilla result only
 * on a match; other blocks fall through to the original code.
 */
package ru.fenrador.ore_veins.mixins.client;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.fenrador.ore_veins.render.BlockDebugRenderer;

@Mixin(BlockBehaviour.BlockStateBase.class)
public class BlockStateMixin {
    @Inject(method = "getLightEmission", at = @At(value = "HEAD"), cancellable = true)
    private void getLuminance(CallbackInfoReturnable<Integer> cir) {
        // The cast through Object is needed because the mixin class is not declared as a
        // BlockState; it assumes the instance being patched is one.
        BlockState state = (BlockState) (Object) this;
        Block block = state.getBlock();
        if (BlockDebugRenderer.INSTANCE.isLuminanceBlock(block)) {
            cir.setReturnValue(12);
        }
    }

    @Inject(method = "canOcclude", at = @At(value = "HEAD"), cancellable = true)
    private void isOpaque(CallbackInfoReturnable<Boolean> cir) {
        BlockState state = (BlockState) (Object) this;
        Block block = state.getBlock();
        if (BlockDebugRenderer.INSTANCE.isHideBlock(block)) {
            // For a hidden block, canOcclude reports false, so that block no longer hides the
            // blocks around it.
            cir.setReturnValue(false);
        }
    }

    /**
     * Mirrors the occlusion hook, so a hidden block is treated as neither occluding nor a solid
     * full cube.
     */
    @Inject(method = "isSolidRender", at = @At(value = "HEAD"), cancellable = true)
    private void isOpaqueFullCube(CallbackInfoReturnable<Boolean> cir) {
        BlockState state = (BlockState) (Object) this;
        Block block = state.getBlock();
        if (BlockDebugRenderer.INSTANCE.isHideBlock(block)) {
            cir.setReturnValue(false);
        }
    }
}
