// Stand-in for Minecraft's BlockStateMatchTest (not the real class): accepts one exact block state.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class BlockStateMatchTest extends RuleTest {
    public final BlockState blockState;

    public BlockStateMatchTest(BlockState blockState) {
        this.blockState = blockState;
    }

    @Override
    public boolean test(BlockState state, RandomSource random) {
        return state == blockState;
    }

    @Override
    public String toString() {
        return "BlockStateMatchTest[" + blockState + "]";
    }
}
