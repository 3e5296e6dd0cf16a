// Stand-in for Minecraft's Blocks (not the real class): the vanilla blocks that the mod's configs
// and code name, each with its properties and tags. BuiltInRegistries.bootStrap registers them
// under "minecraft:<name>".
package net.minecraft.world.level.block;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    private static final Map<String, Block> ALL = new LinkedHashMap<>();

    public static final Block AIR = add("air", Properties.of().invisible().noOcclusion());
    /**
     * Tags are fixed here in each block's Properties; in the real game, block tags come from data
     * pack tag files and can change on reload.
     */
    public static final Block STONE = add("stone", Properties.of().tags(BlockTags.BASE_STONE_OVERWORLD, BlockTags.STONE_ORE_REPLACEABLES));
    public static final Block GRANITE = add("granite", Properties.of().tags(BlockTags.BASE_STONE_OVERWORLD, BlockTags.STONE_ORE_REPLACEABLES));
    public static final Block DIORITE = add("diorite", Properties.of().tags(BlockTags.BASE_STONE_OVERWORLD, BlockTags.STONE_ORE_REPLACEABLES));
    public static final Block ANDESITE = add("andesite", Properties.of().tags(BlockTags.BASE_STONE_OVERWORLD, BlockTags.STONE_ORE_REPLACEABLES));
    public static final Block DEEPSLATE = add("deepslate", Properties.of().tags(BlockTags.BASE_STONE_OVERWORLD, BlockTags.DEEPSLATE_ORE_REPLACEABLES));
    public static final Block TUFF = add("tuff", Properties.of().tags(BlockTags.BASE_STONE_OVERWORLD, BlockTags.DEEPSLATE_ORE_REPLACEABLES));
    public static final Block CALCITE = add("calcite", Properties.of());
    public static final Block GRAVEL = add("gravel", Properties.of());
    public static final Block DIRT = add("dirt", Properties.of());
    public static final Block GRASS_BLOCK = add("grass_block", Properties.of());
    public static final Block PODZOL = add("podzol", Properties.of());
    public static final Block SAND = add("sand", Properties.of());
    public static final Block OBSIDIAN = add("obsidian", Properties.of());
    public static final Block LAVA = add("lava", Properties.of().invisible().noOcclusion().lightLevel(15));
    public static final Block NETHERRACK = add("netherrack", Properties.of().tags(BlockTags.BASE_STONE_NETHER));
    public static final Block BASALT = add("basalt", Properties.of().tags(BlockTags.BASE_STONE_NETHER));

    public static final Block COAL_ORE = add("coal_ore", Properties.of());
    public static final Block DEEPSLATE_COAL_ORE = add("deepslate_coal_ore", Properties.of());
    public static final Block IRON_ORE = add("iron_ore", Properties.of());
    public static final Block DEEPSLATE_IRON_ORE = add("deepslate_iron_ore", Properties.of());
    public static final Block COPPER_ORE = add("copper_ore", Properties.of());
    public static final Block DEEPSLATE_COPPER_ORE = add("deepslate_copper_ore", Properties.of());
    public static final Block GOLD_ORE = add("gold_ore", Properties.of());
    public static final Block DEEPSLATE_GOLD_ORE = add("deepslate_gold_ore", Properties.of());
    public static final Block REDSTONE_ORE = add("redstone_ore", Properties.of());
    public static final Block DEEPSLATE_REDSTONE_ORE = add("deepslate_redstone_ore", Properties.of());
    public static final Block EMERALD_ORE = add("emerald_ore", Properties.of());
    public static final Block DEEPSLATE_EMERALD_ORE = add("deepslate_emerald_ore", Properties.of());
    public static final Block LAPIS_ORE = add("lapis_ore", Properties.of());
    public static final Block DEEPSLATE_LAPIS_ORE = add("deepslate_lapis_ore", Properties.of());
    public static final Block DIAMOND_ORE = add("diamond_ore", Properties.of());
    public static final Block DEEPSLATE_DIAMOND_ORE = add("deepslate_diamond_ore", Properties.of());
    public static final Block NETHER_QUARTZ_ORE = add("nether_quartz_ore", Properties.of());
    public static final Block NETHER_GOLD_ORE = add("nether_gold_ore", Properties.of());

    private Blocks() {
    }

    /**
     * Unlike the real Blocks, which registers each block into the block registry as it is created,
     * this stub only records it in the map for BuiltInRegistries.bootStrap to register later.
     */
    private static Block add(String name, Properties properties) {
        Block block = new Block(properties);
        ALL.put(name, block);
        return block;
    }

    /** Every block above by its name in the "minecraft" namespace, in declaration order. */
    public static Map<String, Block> all() {
        return Collections.unmodifiableMap(ALL);
    }
}
