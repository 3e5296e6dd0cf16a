// Stand-in for Minecraft's BuiltInRegistries (not the real class): the block registry, filled from
// Blocks by bootStrap.
package net.minecraft.core.registries;

import java.util.Map;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BuiltInRegistries {
    public static final DefaultedRegistry<Block> BLOCK = new DefaultedRegistry<>(Registries.BLOCK, Identifier.withDefaultNamespace("air"));

    private static boolean bootstrapped;

    private BuiltInRegistries() {
    }

    /** Registers every block of Blocks under "minecraft:<name>"; later calls do nothing. */
    public static void bootStrap() {
        if (bootstrapped) {
            return;
        }
        bootstrapped = true;
        for (Map.Entry<String, Block> entry : Blocks.all().entrySet()) {
            BLOCK.register(Identifier.withDefaultNamespace(entry.getKey()), entry.getValue());
        }
    }
}
