// Stand-in for Brigadier's ArgumentBuilder (not the real class): a node of the command tree, with
// the nodes that may follow it and what runs when the line ends on it.
package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.Command;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
    private Command<S> command;

    protected abstract T getThis();

    /** Adds a node that may follow this one. */
    public T then(ArgumentBuilder<S, ?> argument) {
        arguments.add(argument);
        return getThis();
    }

    /** Sets what runs when the command line ends on this node. */
    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public List<ArgumentBuilder<S, ?>> getArguments() {
        return List.copyOf(arguments);
    }

    /** What runs when the line ends here; null when the line may not end here. */
    public Command<S> getCommand() {
        return command;
    }
}
