// Stand-in for Minecraft's CommandBuildContext (not the real class): handed to command
// registration so argument types can look up registries; the mod's commands take no such
// arguments and read nothing from it, so it holds nothing.
package net.minecraft.commands;

public final class CommandBuildContext {
}
