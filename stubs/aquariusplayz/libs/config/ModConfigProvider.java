// Stand-in for the aquariusplayz.libs ModConfigProvider: collects a config's keys with their default
// values and type comments, and gives the text of the default file.
package aquariusplayz.libs.config;

import java.util.ArrayList;
import java.util.List;

import com.mojang.datafixers.util.Pair;

public class ModConfigProvider {
    private final List<Pair<String, ?>> configsList = new ArrayList<>();
    private final StringBuilder contents = new StringBuilder();

    public void addKeyValuePair(Pair<String, ?> keyValuePair, String comment) {
        configsList.add(keyValuePair);
        contents.append("# ").append(comment).append('\n')
                .append(keyValuePair.first()).append('=').append(keyValuePair.second()).append('\n');
    }

    public List<Pair<String, ?>> getConfigsList() {
        return configsList;
    }

    public String get() {
        return contents.toString();
    }
}
