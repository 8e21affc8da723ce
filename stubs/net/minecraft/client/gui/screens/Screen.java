// Stand-in for Minecraft's Screen: the base of every screen; it only draws its dimmed background.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphicsExtractor;

public class Screen {
    public void extractTransparentBackground(GuiGraphicsExtractor graphics) {
        graphics.fillGradient("background");
    }
}
