// Stand-in for Fabric API's Event (not the real class): listeners registered in order, and one
// invoker that calls them all.
package net.fabricmc.fabric.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public final class Event<T> {
    private final List<T> listeners = new CopyOnWriteArrayList<>();
    private final T invoker;

    /**
     * @param invokerFactory makes, from the live list of listeners, the one listener that calls
     *                       each of them in order
     */
    public Event(Function<List<T>, T> invokerFactory) {
        this.invoker = invokerFactory.apply(listeners);
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    /** Calls every listener registered so far. */
    public T invoker() {
        return invoker;
    }
}
