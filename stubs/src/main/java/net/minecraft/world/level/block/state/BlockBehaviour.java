// Stand-in for Minecraft's BlockBehaviour (not the real class): what a block does, set from its
// Properties; its nested BlockStateBase answers the same questions for one state of the block by
// asking the block.
package net.minecraft.world.level.block.state;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    /** How much light the block stops, 0 (none) to 15 (all): opaque blocks stop all of it. */
    protected int getLightBlock(BlockState state, BlockGetter level, BlockPos pos) {
        return properties.canOcclude ? 15 : 0;
    }

    protected RenderShape getRenderShape(BlockState state) {
        return properties.renderShape;
    }

    /**
     * Whether the face of {@code state} that touches {@code neighbor} is left out when drawing; a
     * plain block always draws its faces (hidden faces are culled by occlusion instead).
     */
    protected boolean skipRendering(BlockState state, BlockState neighbor) {
        return false;
    }

    /** The settings a block is made from. */
    public static final class Properties {
        RenderShape renderShape = RenderShape.MODEL;
        boolean canOcclude = true;
        int lightEmission;
        Set<TagKey<Block>> tags = Set.of();

        private Properties() {
        }

        public static Properties of() {
            return new Properties();
        }

        /** No model is drawn (air, liquids). */
        public Properties invisible() {
            renderShape = RenderShape.INVISIBLE;
            return this;
        }

        /** The block does not hide the faces behind it. */
        public Properties noOcclusion() {
            canOcclude = false;
            return this;
        }

        public Properties lightLevel(int lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }

        @SafeVarargs
        public final Properties tags(TagKey<Block>... tags) {
            this.tags = Set.of(tags);
            return this;
        }
    }

    /** One state of a block; its queries go to the owner block. */
    public abstract static class BlockStateBase {
        private final Block owner;

        protected BlockStateBase(Block owner) {
            this.owner = owner;
        }

        public Block getBlock() {
            return owner;
        }

        public boolean is(TagKey<Block> tag) {
            return owner.properties.tags.contains(tag);
        }

        public int getLightEmission() {
            return owner.properties.lightEmission;
        }

        public int getLightBlock(BlockGetter level, BlockPos pos) {
            return owner.getLightBlock(asState(), level, pos);
        }

        /** Whether the block hides the faces of its neighbours that touch it. */
        public boolean canOcclude() {
            return owner.properties.canOcclude;
        }

        /** Whether the block is drawn as a solid, opaque full cube. */
        public boolean isSolidRender() {
            return owner.properties.canOcclude && owner.properties.renderShape == RenderShape.MODEL;
        }

        public RenderShape getRenderShape() {
            return owner.getRenderShape(asState());
        }

        protected abstract BlockState asState();
    }
}
