// Stand-in for Minecraft's MouseHandler: the window's cursor callback adds up the mouse motion,
// which each frame takes. With a screen open the game turns nobody with it.
package net.minecraft.client;

import org.lwjgl.glfw.GLFW;

public class MouseHandler {
    private final Minecraft minecraft;
    private double xpos;
    private double ypos;
    private double accumulatedDX;
    private double accumulatedDY;

    public MouseHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void onMove(long window, double x, double y) {
        accumulatedDX += x - xpos;
        accumulatedDY += y - ypos;
        xpos = x;
        ypos = y;
    }

    public void handleAccumulatedMovement() {
        accumulatedDX = 0;
        accumulatedDY = 0;
    }

    public void setup(long window) {
        double[] x = new double[1], y = new double[1];
        GLFW.glfwGetCursorPos(window, x, y);
        xpos = x[0];
        ypos = y[0];
        GLFW.glfwSetCursorPosCallback(window, this::onMove);
    }
}
