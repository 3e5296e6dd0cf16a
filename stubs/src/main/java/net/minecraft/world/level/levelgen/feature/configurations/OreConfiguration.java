// Stand-in for Minecraft's OreConfiguration (not the real class): an ore blob of about `size`
// blocks, each replacing a block that one of the targets' rule tests accepts with that target's
// state.
package net.minecraft.world.level.levelgen.feature.configurations;

import java.util.List;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;

public class OreConfiguration implements FeatureConfiguration {
    public final List<TargetBlockState> targetStates;
    public final int size;

    public OreConfiguration(List<TargetBlockState> targetStates, int size) {
        this.targetStates = List.copyOf(targetStates);
        this.size = size;
    }

    /** One replacement rule: blocks that {@code target} accepts become {@code state}. */
    public static class TargetBlockState {
        public final RuleTest target;
        public final BlockState state;

        public TargetBlockState(RuleTest target, BlockState state) {
            this.target = target;
            this.state = state;
        }
    }
}
