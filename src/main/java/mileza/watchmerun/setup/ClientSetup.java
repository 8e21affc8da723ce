/*
 * On the client side only, registers the mod's two key mappings when NeoForge fires its
 * key-mapping registration event.
 */
package mileza.watchmerun.setup;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

@EventBusSubscriber(modid = ModSetup.MODID, value = Dist.CLIENT)
public class ClientSetup {
    @SubscribeEvent
    public static void registerKeybinds(RegisterKeyMappingsEvent event)
    {
        // Both mappings are static fields, so they already exist when this event arrives.
        event.register(ModKeyBinds.FREE_MOVE_KEY);
        event.register(ModKeyBinds.FREE_LOOK_AND_MOVE_KEY);
    }
}
