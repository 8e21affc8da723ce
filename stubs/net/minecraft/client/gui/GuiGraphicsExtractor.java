// Stand-in for Minecraft's GuiGraphicsExtractor: draws nothing, keeps what a frame asked to draw so
// that a run or a test can see it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphicsExtractor {
    public final List<String> drawn = new ArrayList<>();

    public void fillGradient(String what) {
        drawn.add(what);
    }
}
