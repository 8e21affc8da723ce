// Stand-in for Minecraft's LocalPlayer: its input and where it looks.
package net.minecraft.client.player;

public class LocalPlayer {
    public final ClientInput input;
    private float yRot;
    private float xRot;

    public LocalPlayer(ClientInput input) {
        this.input = input;
    }

    /** Turns by mouse motion, 0.15 degrees a unit; the pitch stays within 90 degrees up or down. */
    public void turn(double dx, double dy) {
        yRot += (float) (dx * 0.15);
        xRot = Math.max(-90, Math.min(90, xRot + (float) (dy * 0.15)));
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }
}
