package mileza.watchmerun.mixin;

import mileza.watchmerun.config.ModConfigs;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Cancels the background draw for screens listed in hide_background_classes.
 */
@Mixin(value = Screen.class, remap = false)
public class ScreenMixin {
    /**
     * Cancelling at HEAD skips the whole background. Matching uses isInstance, so subclasses and
     * implementers of a listed type also match.
     */
    @Inject(method = "extractTransparentBackground", at = @At("HEAD"), cancellable = true)
    public void extractTransparentBackground(GuiGraphicsExtractor graphics, CallbackInfo ci) {

        // If hiding the background is disabled or no screens are set, we can avoid this method
        if(!ModConfigs.hideBackground || ModConfigs.hideBackgroundOnScreens == null) return;

        // An empty list means no screen has its background hidden.
        if (ModConfigs.hideBackgroundOnScreens.length <= 0) return;

        // For each class accepted, if the current displayed screen is within GUIs not to render the background on, we don't render It
        for (Class<?> clazz : ModConfigs.hideBackgroundOnScreens) if (clazz.isInstance(this)) ci.cancel();
    }
}
