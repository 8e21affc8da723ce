/*
 * Runs after each mouse move event. When the open screen is an instance of a class in
 * freeLookEnabledScreens and the free-look-and-move key is held, it captures the cursor and turns
 * the player by the game's accumulated mouse deltas. When that key is not held, it sets the cursor
 * back to normal. It reads and clears the shadowed accumulatedDX and accumulatedDY fields, which
 * the handler keeps between events.
 */
package mileza.watchmerun.mixin;

import mileza.watchmerun.config.ModConfigs;
import mileza.watchmerun.setup.ModKeyBinds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;
import net.minecraft.client.gui.screens.Screen;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = MouseHandler.class, remap = false)
public class MixinMouseHandler {

    @Shadow @Final private Minecraft minecraft;
    @Shadow private double accumulatedDX;
    @Shadow private double accumulatedDY;

    @Inject(method = "onMove", at = @At("TAIL"))
    private void handleRawMouseMoveInGui(long windowPointer, double xpos, double ypos, CallbackInfo ci) {

        if(minecraft.screen == null || minecraft.getWindow() == null) return;

        Screen screen = minecraft.screen;

        // The loop does not stop at the first match, so a screen matching several entries runs the
        // body once per match; the first pass zeroes the accumulators, so later passes turn by
        // zero.
        for (Class<?> clazz : ModConfigs.freeLookEnabledScreens) {

            if (clazz.isInstance(screen)) {

                long windowHandle = minecraft.getWindow().handle();

                int freeLookMoveCode = ModKeyBinds.FREE_LOOK_AND_MOVE_KEY.getKey().getValue();

                // An unbound key reports GLFW_KEY_UNKNOWN and is skipped before glfwGetKey is
                // called.
                boolean isFreeLookMovePressed = freeLookMoveCode != GLFW.GLFW_KEY_UNKNOWN && GLFW.glfwGetKey(windowHandle, freeLookMoveCode) == GLFW.GLFW_PRESS;

                if (isFreeLookMovePressed) {

                    // Capture the cursor and turn the player with the raw mouse movement
                    GLFW.glfwSetInputMode(windowHandle, GLFW.GLFW_CURSOR, GLFW.GLFW_CURSOR_DISABLED);

                    // With no player, the cursor is still captured, but the accumulated motion is
                    // left in place.
                    if (minecraft.player != null) {
                        // Scaled by the mouse sensitivity as the game turns the player; the motion
                        // is taken, so the next event of the same frame does not count it again.
                        double sensitivity = minecraft.options.sensitivity().get() * 0.6 + 0.2;
                        // For example, a sensitivity option of 0.5 gives 0.5 * 0.6 + 0.2 = 0.5,
                        // then 0.5 cubed times 8 = 1.0, so the raw deltas pass through unchanged.
                        double scale = sensitivity * sensitivity * sensitivity * 8.0;
                        double dx = this.accumulatedDX * scale;
                        double dy = this.accumulatedDY * scale;
                        this.accumulatedDX = 0;
                        this.accumulatedDY = 0;

                        // Flipping only the vertical delta keeps horizontal turning the same when
                        // invert is on.
                        if (minecraft.options.invertMouseY().get()) dy = -dy;

                        minecraft.player.turn(dx, dy);
                    }

                } else GLFW.glfwSetInputMode(windowHandle, GLFW.GLFW_CURSOR, GLFW.GLFW_CURSOR_NORMAL);
            }
        }
    }
}
