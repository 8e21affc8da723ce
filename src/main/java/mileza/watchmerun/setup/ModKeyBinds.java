/*
 * Defines the mod's two key mappings and the controls category they share.
 */
package mileza.watchmerun.setup;

import aquariusplayz.libs.helper.ModResourceLocation;

import net.minecraft.client.KeyMapping;
import org.lwjgl.glfw.GLFW;

public class ModKeyBinds {
    public static final String CATEGORY_PATH = "category";
    /**
     * Must stay above the key mappings, because static fields initialize in textual order and both
     * mappings read this category.
     */
    public static KeyMapping.Category category = new KeyMapping.Category(new ModResourceLocation(ModSetup.MODID, CATEGORY_PATH).get());

    // GLFW_KEY_UNKNOWN leaves the key unbound by default
    public static final KeyMapping FREE_MOVE_KEY = new KeyMapping("watchmerun.key.freelook", GLFW.GLFW_KEY_UNKNOWN, category);
    /**
     * Unlike the other mapping, this one starts bound to left Control.
     */
    public static final KeyMapping FREE_LOOK_AND_MOVE_KEY = new KeyMapping("watchmerun.key.freelook_and_move", GLFW.GLFW_KEY_LEFT_CONTROL, category);
}
