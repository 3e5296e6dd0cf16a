// Stand-in for Minecraft's OreFeature (not the real class): places an ore blob as a random walk of
// `size` steps from the origin, replacing each visited block that a target's rule test accepts.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

public class OreFeature extends Feature<OreConfiguration> {
    @Override
    public boolean place(OreConfiguration config, WorldGenLevel level, RandomSource random, BlockPos origin) {
        boolean changed = false;
        BlockPos pos = origin;
        for (int step = 0; step < config.size; step++) {
            BlockState current = level.getBlockState(pos);
            for (OreConfiguration.TargetBlockState target : config.targetStates) {
                if (target.target.test(current, random)) {
                    changed |= level.setBlock(pos, target.state);
                    break;
                }
            }
            pos = pos.offset(random.nextInt(3) - 1, random.nextInt(3) - 1, random.nextInt(3) - 1);
        }
        return changed;
    }
}
