// Stand-in for Minecraft's client entry point, run inside the mixin loader: creates the game, loads
// the mod as NeoForge would, opens the screen named by the first argument (the inventory by
// default) and runs frames until the window is closed, printing the state whenever it changes.
package net.minecraft.client.main;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.gson.Gson;
import mileza.watchmerun.setup.ClientSetup;
import mileza.watchmerun.setup.ModSetup;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.Identifier;
import net.neoforged.fml.ModLoader;
import org.lwjgl.glfw.GLFW;

public class Main {

    /** Creates the game and loads the mod; prints each key mapping that the mod registers. */
    public static Minecraft start() throws ReflectiveOperationException, IOException {
        Minecraft minecraft = new Minecraft();
        int vanilla = minecraft.options.keyMappings.size();
        ModLoader.load(minecraft.options, ModSetup.class, ClientSetup.class);
        Map<?, ?> lang;
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/assets/watchmerun/lang/en_us.json"), StandardCharsets.UTF_8)) {
            lang = new Gson().fromJson(reader, Map.class);
        }
        for (KeyMapping mapping : minecraft.options.keyMappings.subList(vanilla, minecraft.options.keyMappings.size())) {
            Identifier category = mapping.getCategory().id();
            int key = mapping.getKey().getValue();
            System.out.println("Key mapping: " + lang.get(mapping.getName()) + " in "
                    + lang.get("key.category." + category.namespace() + "." + category.path())
                    + ", key " + (key == GLFW.GLFW_KEY_UNKNOWN ? "unbound" : "GLFW " + key));
        }
        return minecraft;
    }

    public static void main(String[] args) throws Exception {
        Minecraft minecraft = start();
        minecraft.screen = (Screen) Class.forName(args.length > 0 ? args[0] : InventoryScreen.class.getName())
                .getConstructor().newInstance();
        long window = minecraft.getWindow().handle();
        String last = "";
        while (!GLFW.glfwWindowShouldClose(window)) {
            minecraft.runTick();
            LocalPlayer player = minecraft.player;
            String line = minecraft.screen.getClass().getSimpleName() + " " + player.input.keyPresses
                    + " yaw=" + player.getYRot() + " pitch=" + player.getXRot()
                    + " cursor=" + (GLFW.glfwGetInputMode(window, GLFW.GLFW_CURSOR) == GLFW.GLFW_CURSOR_DISABLED ? "disabled" : "normal")
                    + " background=" + (minecraft.graphics.drawn.isEmpty() ? "hidden" : "drawn");
            if (!line.equals(last)) System.out.println(last = line);
            Thread.sleep(10);
        }
    }
}
