// Stand-in for Minecraft's KeyboardHandler: the window's key callback. With a screen open the game
// hands keys to the screen; the stand-in screens take none.
package net.minecraft.client;

import net.minecraft.client.input.KeyEvent;
import org.lwjgl.glfw.GLFW;

public class KeyboardHandler {
    private final Minecraft minecraft;

    public KeyboardHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void keyPress(long window, int action, KeyEvent event) {
    }

    public void setup(long window) {
        GLFW.glfwSetKeyCallback(window, (handle, key, scancode, action, mods) -> keyPress(handle, action, new KeyEvent(key, scancode, mods)));
    }
}
