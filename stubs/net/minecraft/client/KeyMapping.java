// Stand-in for Minecraft's KeyMapping: a named key binding in a category, with its own down flag.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.resources.Identifier;

public class KeyMapping {
    public record Category(Identifier id) {}

    private final String name;
    private final InputConstants.Key key;
    private final Category category;
    private boolean isDown;

    /**
     * Unlike Minecraft's constructor, this one puts the mapping in no static map by name.
     */
    public KeyMapping(String name, int keyCode, Category category) {
        this.name = name;
        this.key = new InputConstants.Key(InputConstants.Type.KEYSYM, keyCode);
        this.category = category;
    }

    public boolean isDown() {
        return isDown;
    }

    public void setDown(boolean down) {
        isDown = down;
    }

    public InputConstants.Key getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public Category getCategory() {
        return category;
    }
}
