// Stand-in for Minecraft's RotatedBlockProvider (not the real class): a block turned along a random
// axis; blocks here have no axis property, so it is the block's default state.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class RotatedBlockProvider extends BlockStateProvider {
    public final Block block;

    public RotatedBlockProvider(Block block) {
        this.block = block;
    }

    @Override
    public BlockState getState(RandomSource random, BlockPos pos) {
        return block.defaultBlockState();
    }
}
