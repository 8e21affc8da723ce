// Stand-in for NeoForge's mod loading, for a client: constructs the @Mod class with a new mod bus,
// registers the client @EventBusSubscriber classes on it and posts RegisterKeyMappingsEvent. The
// real loader finds these classes by scanning the mod's jar; here the start names them.
package net.neoforged.fml;

import java.util.List;

import launch.MixinLoader;
import net.minecraft.client.Options;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

public class ModLoader {
    public static void load(Options options, Class<?> modClass, Class<?>... subscribers) throws ReflectiveOperationException {
        String modId = MixinLoader.modsToml("modId");
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null || !mod.value().equals(modId)) throw new IllegalStateException(modClass + " is not the @Mod " + modId);
        IEventBus modBus = BusBuilder.builder().build();
        modClass.getConstructor(IEventBus.class).newInstance(modBus);
        for (Class<?> subscriber : subscribers) {
            EventBusSubscriber annotation = subscriber.getAnnotation(EventBusSubscriber.class);
            if (annotation != null && List.of(annotation.value()).contains(Dist.CLIENT)) modBus.register(subscriber);
        }
        modBus.post(new RegisterKeyMappingsEvent(options));
    }
}
