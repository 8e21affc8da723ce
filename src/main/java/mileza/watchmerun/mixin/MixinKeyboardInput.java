package mileza.watchmerun.mixin;

import mileza.watchmerun.config.ModConfigs;
import mileza.watchmerun.setup.ModKeyBinds;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.KeyboardInput;
import net.minecraft.world.entity.player.Input;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Applies sneaking while a free move screen is open
 */

@Mixin(value = KeyboardInput.class, remap = false)
public class MixinKeyboardInput {

    /**
     * Runs at TAIL, after vanilla tick has built keyPresses, so the sneak flag forced here
     * replaces what vanilla computed for this tick.
     */
    @Inject(method = "tick", at = @At("TAIL"))
    private void handleDynamicSneakInGui(CallbackInfo ci) {

        // With can_use_shift off, sneaking is left entirely to vanilla handling.
        if(!ModConfigs.canUseShift) return;

        // We grab a reference to the minecraft instance
        Minecraft mc = Minecraft.getInstance();

        // We check if screen, getWindow and options accesses are null
        if (mc.screen == null || mc.getWindow() == null || mc.options.keyShift == null) return;

        // We store the value in a variable
        Screen screen = mc.screen;

        // Loop through every element within hte freeMoveEnabledScreen variable
        for (Class<?> clazz : ModConfigs.freeMoveEnabledScreens) {

            // If the current screen class is included within the class list
            if (clazz.isInstance(screen)) {

                // We grab the window handle
                long windowHandle = mc.getWindow().handle();

                int freeMoveCode = ModKeyBinds.FREE_MOVE_KEY.getKey().getValue();
                int freeLookMoveCode = ModKeyBinds.FREE_LOOK_AND_MOVE_KEY.getKey().getValue();

                // A code of -1 means the key is unbound, and it is never polled.
                boolean isFreeMoveHeld = freeMoveCode != GLFW.GLFW_KEY_UNKNOWN && GLFW.glfwGetKey(windowHandle, freeMoveCode) == GLFW.GLFW_PRESS;
                boolean isFreeLookMoveHeld = freeLookMoveCode != GLFW.GLFW_KEY_UNKNOWN && GLFW.glfwGetKey(windowHandle, freeLookMoveCode) == GLFW.GLFW_PRESS;

                if (isFreeMoveHeld || isFreeLookMoveHeld || ModConfigs.permanentFreeMove) {

                    // Get the keyShift we are gonna take out
                    InputConstants.Key boundSneakKey = mc.options.keyShift.getKey();

                    // Accomadates for mouse keys
                    if (boundSneakKey.getType() == InputConstants.Type.KEYSYM) {

                        // Reads the sneak key from GLFW directly, since only keyboard codes can be
                        // passed to glfwGetKey.
                        boolean isSneakPhysicallyPressed = GLFW.glfwGetKey(windowHandle, boundSneakKey.getValue()) == GLFW.GLFW_PRESS;

                        // Sneak is only ever forced on; while the key is up, the vanilla value
                        // stays. Input is rebuilt by copying the other six fields, with true in
                        // the sneak position.
                        if (isSneakPhysicallyPressed) {

                            // Create a local pointer to point to this mixed class
                            KeyboardInput input = (KeyboardInput) (Object) this;

                            // We just impose our choice in the cached object
                            input.keyPresses = new Input(
                                    input.keyPresses.forward(),
                                    input.keyPresses.backward(),
                                    input.keyPresses.left(),
                                    input.keyPresses.right(),
                                    input.keyPresses.jump(),
                                    true,
                                    input.keyPresses.sprint()
                            );
                        }
                    }
                }
            }
        }
    }
}
