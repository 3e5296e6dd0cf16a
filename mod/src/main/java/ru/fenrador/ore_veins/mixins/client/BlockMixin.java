/*
 * On the client, makes blocks that BlockDebugRenderer marks as hidden invisible and transparent to
 * light by cancelling three block behaviour queries at their start. Each hook asks isHideBlock
 * about this block and, only when it is true, returns a fixed value in place of vanilla's; every
 * other block keeps vanilla behaviour.
 */
package ru.fenrador.ore_veins.mixins.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.fenrador.ore_veins.render.BlockDebugRenderer;

@Environment(EnvType.CLIENT)
@Mixin(BlockBehaviour.class)
public class BlockMixin {

    @Inject(at = @At("HEAD"), method = "getLightBlock", cancellable = true)
    private void getOpacity(BlockState state, BlockGetter world, BlockPos pos, CallbackInfoReturnable<Integer> cir) {
        // The mixin is merged into BlockBehaviour, so this is the target object; the cast through
        // Object is needed because the compiler only sees the mixin class, and it assumes the
        // target is a Block.
        var block = (Block) (Object) this;

        if (BlockDebugRenderer.INSTANCE.isHideBlock(block)) {
            // A light block value of 0 lets light pass through the hidden block, so its
            // surroundings are not darkened.
            cir.setReturnValue(0);
        }
    }

    @Inject(at = @At("HEAD"), method = "getRenderShape", cancellable = true)
    private void getRenderType(BlockState state, CallbackInfoReturnable<RenderShape> cir) {
        var block = (Block) (Object) this;

        if (BlockDebugRenderer.INSTANCE.isHideBlock(block)) {
            cir.setReturnValue(RenderShape.INVISIBLE);
        }
    }

    @Inject(at = @At("HEAD"), method = "skipRendering", cancellable = true)
    private void isSideInvisible(CallbackInfoReturnable<Boolean> cir) {
        var block = (Block) (Object) this;

        if (BlockDebugRenderer.INSTANCE.isHideBlock(block)) {
            cir.setReturnValue(false);
        }
    }
}
