// Stand-in for the aquariusplayz.libs helper ModResourceLocation: makes the game's Identifier.
package aquariusplayz.libs.helper;

import net.minecraft.resources.Identifier;

public class ModResourceLocation {
    private final Identifier identifier;

    public ModResourceLocation(String namespace, String path) {
        identifier = new Identifier(namespace, path);
    }

    public Identifier get() {
        return identifier;
    }
}
