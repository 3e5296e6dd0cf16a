// Stand-in for Minecraft's RandomizedIntStateProvider (not the real class): the state of another
// provider with one integer property set at random; blocks here have no properties, so it is the
// other provider's state.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class RandomizedIntStateProvider extends BlockStateProvider {
    public final BlockStateProvider source;

    public RandomizedIntStateProvider(BlockStateProvider source) {
        this.source = source;
    }

    @Override
    public BlockState getState(RandomSource random, BlockPos pos) {
        return source.getState(random, pos);
    }
}
