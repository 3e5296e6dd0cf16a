// Stand-in for Fabric Loader (not the real loader): finds the entrypoints that the mods' fabric.mod.json
// files declare and calls them. Loaded by the game's (transforming) class loader, next to the mods.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.function.Consumer;

public final class FabricLoaderImpl {
    private FabricLoaderImpl() {
    }

    /**
     * Calls {@code invoker} on every entrypoint that the fabric.mod.json files on the class path declare
     * under {@code key} ("main", "client"), in the order they are declared.
     */
    public static <T> void invokeEntrypoints(String key, Class<T> type, Consumer<? super T> invoker) {
        ClassLoader loader = FabricLoaderImpl.class.getClassLoader();
        try {
            for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
                JsonObject mod;
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mod = new JsonParser().parse(reader).getAsJsonObject();
                }
                JsonElement entrypoints = mod.get("entrypoints");
                if (entrypoints == null || !entrypoints.getAsJsonObject().has(key)) {
                    continue;
                }
                for (JsonElement entry : entrypoints.getAsJsonObject().getAsJsonArray(key)) {
                    String className = entry.isJsonPrimitive()
                            ? entry.getAsString()
                            : entry.getAsJsonObject().get("value").getAsString();
                    invoker.accept(type.cast(instantiate(Class.forName(className, true, loader), type, key)));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read fabric.mod.json", e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create a '" + key + "' entrypoint", e);
        }
    }

    /** The Kotlin {@code object} instance (static INSTANCE field) if there is one, else a new instance. */
    private static Object instantiate(Class<?> c, Class<?> type, String key) throws ReflectiveOperationException {
        Object instance = null;
        try {
            Field field = c.getField("INSTANCE");
            if (Modifier.isStatic(field.getModifiers())) {
                instance = field.get(null);
            }
        } catch (NoSuchFieldException e) {
            // not a Kotlin object
        }
        if (instance == null) {
            instance = c.getDeclaredConstructor().newInstance();
        }
        if (!type.isInstance(instance)) {
            throw new IllegalStateException("'" + key + "' entrypoint " + c.getName() + " is not a " + type.getName());
        }
        return instance;
    }
}
