package mileza.watchmerun.mixin;

import mileza.watchmerun.config.ModConfigs;
import mileza.watchmerun.setup.ModKeyBinds;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyboardHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Feeds key events to the movement mappings while an allowed screen is open. It is injected at
 * HEAD without cancelling, so the screen still receives every event.
 */
@Mixin(value = KeyboardHandler.class, remap = false)
public class MixinKeyboardHandler {

    @Shadow @Final private Minecraft minecraft;

    @Inject(method = "keyPress", at = @At("HEAD"))
    private void handleCustomKeyMovement(long windowPointer, int action, KeyEvent event, CallbackInfo ci) {

        // Without a player there is nothing to move, so no mapping is touched.
        if(minecraft.screen == null || minecraft.player == null) return;

        // We get the current screen
        Screen screen =  minecraft.screen;

        // We loop through the config objects
        for (Class<?> clazz : ModConfigs.freeMoveEnabledScreens) {

            // Current screen is within the config
            if (clazz.isInstance(screen)) {

                // We get the current key
                int key = event.key();

                // We get the window handle
                long windowHandle = minecraft.getWindow().handle();

                // We get the key binds bindings values
                int freeMoveCode = ModKeyBinds.FREE_MOVE_KEY.getKey().getValue();
                int freeLookMoveCode = ModKeyBinds.FREE_LOOK_AND_MOVE_KEY.getKey().getValue();

                // Checks if the key is the key bind key
                if ((key == freeMoveCode || key == freeLookMoveCode) && action == GLFW.GLFW_RELEASE) {

                    // Skipped under permanent free move, where movement keys stay live. Otherwise,
                    // clearing stops the player walking on with keys that were down when the mod
                    // key was released.
                    if (!ModConfigs.permanentFreeMove) clearAllMovement();

                    // Unlocking the mouse
                    GLFW.glfwSetInputMode(windowHandle, GLFW.GLFW_CURSOR, GLFW.GLFW_CURSOR_NORMAL);
                    // Returning here keeps the mod key's own release from reaching
                    // updateMovementKeyStates.
                    return;
                }

                // Only if the key is not lettered and return 1 aka True
                boolean isFreeMoveHeld = freeMoveCode != GLFW.GLFW_KEY_UNKNOWN && GLFW.glfwGetKey(windowHandle, freeMoveCode) == GLFW.GLFW_PRESS;
                boolean isFreeLookMoveHeld = freeLookMoveCode != GLFW.GLFW_KEY_UNKNOWN && GLFW.glfwGetKey(windowHandle, freeLookMoveCode) == GLFW.GLFW_PRESS;

                if (isFreeMoveHeld || isFreeLookMoveHeld || ModConfigs.permanentFreeMove) {

                    // Converts the event into the same key type the mappings store, so equals can
                    // match them.
                    InputConstants.Key inputKey = InputConstants.getKey(event);

                    updateMovementKeyStates(inputKey, action);
                }
            }
        }
    }

    /**
     * Updates the movement key bindings according to the pressed key
     */
    private void updateMovementKeyStates(InputConstants.Key inputKey, int action) {
        // Only GLFW_PRESS sets a mapping down; every other action sets it up. Each check below
        // is separate, so a key bound to several movement mappings updates all of them.
        boolean isPress = action == GLFW.GLFW_PRESS;

        // Update forward
        if (inputKey.equals(minecraft.options.keyUp.getKey())) {
            minecraft.options.keyUp.setDown(isPress);
        }

        // Update BACKWARD
        if (inputKey.equals(minecraft.options.keyDown.getKey())) {
            minecraft.options.keyDown.setDown(isPress);
        }

        // Update LEFT
        if (inputKey.equals(minecraft.options.keyLeft.getKey())) {
            minecraft.options.keyLeft.setDown(isPress);
        }

        // Update RIGHT
        if (inputKey.equals(minecraft.options.keyRight.getKey())) {
            minecraft.options.keyRight.setDown(isPress);
        }

        // Update JUMP
        if (inputKey.equals(minecraft.options.keyJump.getKey())) {
            minecraft.options.keyJump.setDown(isPress);
        }

        // Update SPRINT
        if (inputKey.equals(minecraft.options.keySprint.getKey())) {
            minecraft.options.keySprint.setDown(isPress);
        }

        // Update SNEAK
        if (inputKey.equals(minecraft.options.keyShift.getKey())) {
            minecraft.options.keyShift.setDown(isPress);
        }
    }

    /**
     * Reset all keyboard bindings movement keys
     */
    private void clearAllMovement() {

        // Reset FORWARD
        minecraft.options.keyUp.setDown(false);

        // Reset BACKWARD
        minecraft.options.keyDown.setDown(false);

        // Reset LEFT
        minecraft.options.keyLeft.setDown(false);

        // Reset RIGHT
        minecraft.options.keyRight.setDown(false);

        // Reset JUMP
        minecraft.options.keyJump.setDown(false);

        // Reset SPRINT
        minecraft.options.keySprint.setDown(false);

        // Reset SNEAK
        minecraft.options.keyShift.setDown(false);
    }
}
