// Stand-in for the mod loader's class loading: boots the real Mixin library with the mixin config
// that neoforge.mods.toml names and loads the game, the mod and the stand-ins child-first through
// the mixin transformer. Its main is the start: it runs the game stand-in's main inside this loader.
package launch;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class MixinLoader extends ClassLoader {

    /** Loaded once by the parent: the JDK, the served libraries, JUnit and this package. */
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "org.spongepowered.",
            "org.objectweb.", "com.google.", "org.lwjgl.", "net.neoforged.bus.", "org.junit.", "junit.",
            "org.hamcrest.", "launch."};

    private static MixinLoader instance;
    private final IMixinTransformer transformer;

    private MixinLoader(IMixinTransformer transformer) {
        super(MixinLoader.class.getClassLoader());
        this.transformer = transformer;
    }

    public static void main(String[] args) throws Throwable {
        Class.forName("net.minecraft.client.main.Main", true, boot())
                .getMethod("main", String[].class).invoke(null, (Object) args);
    }

    /** Boots Mixin once and gives the loader that the game runs in. */
    public static synchronized ClassLoader boot() {
        if (instance == null) {
            MixinBootstrap.init();
            MixinService.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
            MixinEnvironment.getCurrentEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            Mixins.addConfiguration(modsToml("config"));
            instance = new MixinLoader(MixinService.transformerFactory.createTransformer());
        }
        return instance;
    }

    /** The first value of the key in META-INF/neoforge.mods.toml. */
    public static String modsToml(String key) {
        try (InputStream in = MixinLoader.class.getResourceAsStream("/META-INF/neoforge.mods.toml")) {
            Matcher m = Pattern.compile("(?m)^\\s*" + key + "\\s*=\\s*\"([^\"]*)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!m.find()) throw new IllegalStateException("No " + key + " in neoforge.mods.toml");
            return m.group(1);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : PARENT_FIRST) if (name.startsWith(prefix)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                byte[] bytes;
                try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                    if (in == null) throw new ClassNotFoundException(name);
                    bytes = in.readAllBytes();
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                bytes = transformer.transformClassBytes(name, name, bytes);
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }
}
