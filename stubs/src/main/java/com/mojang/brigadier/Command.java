// Stand-in for Brigadier's Command (not the real interface): what a command does when it runs; the
// result is the command's number (1 for success by custom).
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

@FunctionalInterface
public interface Command<S> {
    int run(CommandContext<S> context) throws CommandSyntaxException;
}
