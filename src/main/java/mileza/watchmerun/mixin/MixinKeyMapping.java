package mileza.watchmerun.mixin;

import mileza.watchmerun.config.ModConfigs;
import mileza.watchmerun.setup.ModKeyBinds;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes movement key mappings report their physical key state while an allowed screen is open, so
 * the player can keep moving with that screen up.
 */
@Mixin(value = KeyMapping.class, remap = false)
public class MixinKeyMapping {

    // We allow the mixin to modify before the initial call, so we can modify the existing value beforehand
    @Inject(method = "isDown", at = @At("HEAD"), cancellable = true)
    private void allowMovementWithCustomKeys(CallbackInfoReturnable<Boolean> cir) {
        // This runs on every isDown call of every mapping, so the early return keeps it cheap when
        // no screen is open.
        Minecraft mc = Minecraft.getInstance();

        // If the screen is null, or en options or getWindow, we return and avoid errors
        if (mc.screen == null || mc.options == null ||  mc.getWindow() == null) return;

        // We check for the movement class
        Screen screen = mc.screen;

        // We get the current Mixed object
        KeyMapping instance = (KeyMapping) (Object) this;

        // We check for allowed screens to move in
        for(Class<?> clazz: ModConfigs.freeMoveEnabledScreens) {

            // If the current screen is one we can move in
            if(clazz.isInstance(screen)) {

                // We grab the window handle
                long windowHandle = mc.getWindow().handle();

                // We get the current mod keybindings value, we want the int value, and -1 is not lettered
                int freeMoveCode = ModKeyBinds.FREE_MOVE_KEY.getKey().getValue();
                int freeLookMoveCode = ModKeyBinds.FREE_LOOK_AND_MOVE_KEY.getKey().getValue();

                // Only if the key is not lettered and return 1 aka True
                boolean isFreeMovePressed = freeMoveCode != GLFW.GLFW_KEY_UNKNOWN && GLFW.glfwGetKey(windowHandle, freeMoveCode) == GLFW.GLFW_PRESS;
                // Both keys are read straight from the window, so the result does not depend on
                // any KeyMapping state.
                boolean isFreeLookMovePressed = freeLookMoveCode != GLFW.GLFW_KEY_UNKNOWN && GLFW.glfwGetKey(windowHandle, freeLookMoveCode) == GLFW.GLFW_PRESS;

                // With permanent free move on, the override applies without holding either mod
                // key.
                if (isFreeMovePressed || isFreeLookMovePressed || ModConfigs.permanentFreeMove) {

                    // Only these seven mappings are overridden. All others keep the vanilla isDown
                    // result.
                    boolean isMovementKey =
                            instance == mc.options.keyUp ||
                                    instance == mc.options.keyDown ||
                                    instance == mc.options.keyLeft ||
                                    instance == mc.options.keyRight ||
                                    instance == mc.options.keyJump ||
                                    instance == mc.options.keySprint ||
                                    instance == mc.options.keyShift;

                    if (isMovementKey) {

                        InputConstants.Key boundKey = instance.getKey();

                        // Only keyboard keys are polled here, mouse buttons are skipped
                        if (boundKey.getType() == InputConstants.Type.KEYSYM) {

                            // Otherwise it's the good value
                            boolean isKeyPhysicallyPressed = GLFW.glfwGetKey(windowHandle, boundKey.getValue()) == GLFW.GLFW_PRESS;

                            // Override the original isDown result with the actual physical state from the window handle
                            cir.setReturnValue(isKeyPhysicallyPressed);
                        }
                    }
                }
            }
        }
    }
}
