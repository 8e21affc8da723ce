// Stand-in for the aquariusplayz.libs SimpleConfig: reads config/<name>.properties under the game
// directory, written first from the provider's defaults when it is missing.
package aquariusplayz.libs.config;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public class SimpleConfig {
    private final String filename;
    private final Properties values = new Properties();
    private ModConfigProvider provider;

    private SimpleConfig(String filename) {
        this.filename = filename;
    }

    public static SimpleConfig of(String filename) {
        return new SimpleConfig(filename);
    }

    public SimpleConfig provider(ModConfigProvider provider) {
        this.provider = provider;
        return this;
    }

    public SimpleConfig request() {
        Path file = Path.of("config", filename + ".properties");
        try {
            if (Files.notExists(file)) {
                Files.createDirectories(file.getParent());
                Files.writeString(file, provider.get());
            }
            try (Reader reader = Files.newBufferedReader(file)) {
                values.load(reader);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    public boolean getOrDefault(String key, boolean defaultValue) {
        String value = values.getProperty(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    public String getOrDefault(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }
}
