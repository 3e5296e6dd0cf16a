// Stand-in for Minecraft's BlockMatchTest (not the real class): accepts one block, in any state.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockMatchTest extends RuleTest {
    public final Block block;

    public BlockMatchTest(Block block) {
        this.block = block;
    }

    @Override
    public boolean test(BlockState state, RandomSource random) {
        return state.getBlock() == block;
    }

    @Override
    public String toString() {
        return "BlockMatchTest[" + block + "]";
    }
}
