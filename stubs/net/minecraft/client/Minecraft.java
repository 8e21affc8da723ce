// Stand-in for Minecraft's client: the window, the options, the player and the open screen, and one
// frame of the game loop.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.KeyboardInput;
import net.minecraft.client.player.LocalPlayer;
import org.lwjgl.glfw.GLFW;

public class Minecraft {
    private static Minecraft instance;

    public final Options options = new Options();
    public final LocalPlayer player = new LocalPlayer(new KeyboardInput(options));
    public final KeyboardHandler keyboardHandler = new KeyboardHandler(this);
    public final MouseHandler mouseHandler = new MouseHandler(this);
    public final GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
    private final Window window = new Window(854, 480, "watchmerun");
    public Screen screen;

    public Minecraft() {
        instance = this;
        keyboardHandler.setup(window.handle());
        mouseHandler.setup(window.handle());
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Window getWindow() {
        return window;
    }

    /** One frame: input events, the player's input tick, the mouse motion taken, the screen's background. */
    public void runTick() {
        GLFW.glfwPollEvents();
        player.input.tick();
        mouseHandler.handleAccumulatedMovement();
        graphics.drawn.clear();
        if (screen != null) screen.extractTransparentBackground(graphics);
    }
}
