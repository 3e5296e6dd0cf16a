// Stand-in for Minecraft's DefaultedRegistry (not the real class): a registry that answers its
// default entry for an unknown id, and the default id for an unknown value.
package net.minecraft.core;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class DefaultedRegistry<T> extends Registry<T> {
    private final Identifier defaultKey;

    public DefaultedRegistry(ResourceKey<? extends Registry<T>> key, Identifier defaultKey) {
        super(key);
        this.defaultKey = defaultKey;
    }

    public Identifier getDefaultKey() {
        return defaultKey;
    }

    /** The value under {@code id}, or the default entry when {@code id} is null or unknown. */
    @Override
    public T getValue(Identifier id) {
        T value = id == null ? null : super.getValue(id);
        return value != null ? value : super.getValue(defaultKey);
    }

    /** The id of {@code value}, or the default id when it is not registered here. */
    @Override
    public Identifier getKey(T value) {
        Identifier id = super.getKey(value);
        return id != null ? id : defaultKey;
    }
}
