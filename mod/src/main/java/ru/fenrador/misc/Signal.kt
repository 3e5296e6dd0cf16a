package ru.fenrador.misc

import java.util.concurrent.CopyOnWriteArrayList

/**
 * A list of listeners called with each dispatched value. Safe to dispatch from several threads,
 * and a listener may add listeners while it runs; those are called from the next dispatch on.
 */
class Signal<T> {
    private val listeners = CopyOnWriteArrayList<(T) -> Unit>()

    /**
     * Keeps the listener for every later dispatch.
     */
    fun then(listener: (T) -> Unit) {
        listeners.add(listener)
    }

    /**
     * Calls every kept listener in the order they were added. An exception from a listener stops
     * the dispatch and reaches the caller.
     */
    fun dispatch(value: T) {
        listeners.forEach { it(value) }
    }
}
