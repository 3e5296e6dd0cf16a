// Stand-in for Minecraft's Fluids (not the real class): the fluid kinds the mod names.
package net.minecraft.world.level.material;

public final class Fluids {
    public static final Fluid WATER = new Fluid();

    private Fluids() {
    }
}
