// Stand-in for Minecraft's Fluid (not the real class): a kind of fluid; one instance per kind, in
// Fluids.
package net.minecraft.world.level.material;

public class Fluid {
}
