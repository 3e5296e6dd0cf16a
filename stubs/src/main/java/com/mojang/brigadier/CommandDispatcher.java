// Stand-in for Brigadier's CommandDispatcher (not the real class): holds the registered command
// trees and runs a typed line: the words, split at spaces, must follow a chain of literal nodes
// from a registered root to a node that has something to run.
package com.mojang.brigadier;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> roots = new LinkedHashMap<>();

    /** Adds a command tree; a tree with the same first word replaces the earlier one. */
    public void register(LiteralArgumentBuilder<S> command) {
        roots.put(command.getLiteral(), command);
    }

    /** Runs {@code input} as {@code source} and returns the command's result. */
    public int execute(String input, S source) throws CommandSyntaxException {
        String[] words = input.trim().split(" +");
        ArgumentBuilder<S, ?> node = roots.get(words[0]);
        if (node == null) {
            throw new CommandSyntaxException("Unknown command: " + input);
        }
        for (int i = 1; i < words.length; i++) {
            node = child(node, words[i]);
            if (node == null) {
                throw new CommandSyntaxException("Unknown argument '" + words[i] + "': " + input);
            }
        }
        Command<S> command = node.getCommand();
        if (command == null) {
            throw new CommandSyntaxException("Incomplete command: " + input);
        }
        return command.run(new CommandContext<>(source));
    }

    private ArgumentBuilder<S, ?> child(ArgumentBuilder<S, ?> node, String word) {
        for (ArgumentBuilder<S, ?> argument : node.getArguments()) {
            if (argument instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().equals(word)) {
                return argument;
            }
        }
        return null;
    }
}
