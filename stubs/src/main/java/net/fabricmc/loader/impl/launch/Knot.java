// Stand-in for Fabric Loader (not the real loader): the launcher. Boots Mixin, registers the mixin configs
// that the fabric.mod.json files on the class path name, and starts the game's main class through a
// transforming class loader so that the mixins are applied to it.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class Knot {
    private Knot() {
    }

    public static void main(String[] args) throws Throwable {
        // Here the side is the first argument and is removed before the game's arguments. Fabric
        // Loader's Knot instead takes the side from a system property or from its KnotClient and
        // KnotServer entry classes.
        if (args.length < 1 || !(args[0].equals("server") || args[0].equals("client"))) {
            System.err.println("usage: Knot server|client [game arguments...]");
            System.exit(2);
        }
        boolean client = args[0].equals("client");
        String[] gameArgs = Arrays.copyOfRange(args, 1, args.length);
        ClassLoader appLoader = Knot.class.getClassLoader();

        MixinBootstrap.init();
        for (String config : mixinConfigs(appLoader, client)) {
            Mixins.addConfiguration(config);
        }
        StandInMixinService service = (StandInMixinService) MixinService.getService();
        service.enterPhase(MixinEnvironment.Phase.DEFAULT);
        MixinEnvironment.getDefaultEnvironment()
                .setSide(client ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);
        IMixinTransformer transformer = service.createTransformer();

        TransformingClassLoader gameLoader = new TransformingClassLoader(classPath(), appLoader, transformer);
        service.setGameLoader(gameLoader);
        Thread.currentThread().setContextClassLoader(gameLoader);

        // Fixed main class names. Fabric Loader instead has its game provider locate the game's
        // main class.
        String mainClass = client ? "net.minecraft.client.main.Main" : "net.minecraft.server.Main";
        Method main = Class.forName(mainClass, false, gameLoader).getMethod("main", String[].class);
        try {
            main.invoke(null, (Object) gameArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** The mixin configs of every fabric.mod.json on the class path that apply to this side. */
    private static Set<String> mixinConfigs(ClassLoader loader, boolean client) throws IOException {
        Set<String> configs = new LinkedHashSet<>();
        // Only fabric.mod.json files on the class path count here, whereas Fabric Loader also
        // finds mods in the game's mods folder.
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            JsonObject mod;
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mod = new JsonParser().parse(reader).getAsJsonObject();
            }
            JsonElement mixins = mod.get("mixins");
            if (mixins == null || !mixins.isJsonArray()) {
                continue;
            }
            for (JsonElement entry : mixins.getAsJsonArray()) {
                if (entry.isJsonPrimitive()) {
                    configs.add(entry.getAsString());
                    continue;
                }
                JsonObject object = entry.getAsJsonObject();
                String environment = object.has("environment") ? object.get("environment").getAsString() : "*";
                if (environment.equals("*") || environment.equals(client ? "client" : "server")) {
                    configs.add(object.get("config").getAsString());
                }
            }
        }
        return configs;
    }

    static URL[] classPath() throws IOException {
        List<URL> urls = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            if (!entry.isEmpty()) {
                urls.add(Paths.get(entry).toAbsolutePath().toUri().toURL());
            }
        }
        return urls.toArray(new URL[0]);
    }
}
