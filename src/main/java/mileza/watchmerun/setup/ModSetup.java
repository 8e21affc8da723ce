/*
 * Mod entry point that NeoForge constructs on load; its only startup work is registering the mod's
 * configs.
 */
package mileza.watchmerun.setup;

import mileza.watchmerun.config.ModConfigs;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(ModSetup.MODID)
public final class ModSetup {
    public static final String MODID = "watchmerun";

    public ModSetup(IEventBus context) {
        ModConfigs.registerConfigs();
    }
}
