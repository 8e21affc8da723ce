/*
 * Tests the mod end to end inside the mixin loader. The game starts once, java.awt.Robot presses
 * real keys and moves the real mouse over its GLFW window, and until() runs game frames so those
 * events are polled and handled before each check. The client, window, robot and the ModConfigs
 * fields are static and shared by all tests; before each test the config file is rewritten with
 * the defaults, the inventory screen is opened, the mouse options are reset and every key mapping
 * is released. Each test releases the keys it presses in a finally block, so a failed assertion
 * cannot leave a key held for the next test.
 */
package mileza.watchmerun;

import static org.junit.Assert.*;
import static org.lwjgl.glfw.GLFW.*;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import launch.MixinRunner;
import mileza.watchmerun.config.ModConfigs;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.inventory.AbstractMountInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.main.Main;
import net.minecraft.client.player.KeyboardInput;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The jobs, with real keys and mouse (java.awt.Robot) on the game stand-in's GLFW window. */
@RunWith(MixinRunner.class)
public class WatchMeRunTest {
    /**
     * The file that registerConfigs writes and reads, as the first test checks by loading it right
     * after registration.
     */
    private static final Path CONFIG = Path.of("config", "watchmerunconfig.properties");
    private static Minecraft mc;
    private static long window;
    private static Robot robot;

    @BeforeClass
    public static void start() throws Exception {
        // Main.start gives the running client; its window handle is what every GLFW query and the
        // robot's input are aimed at.
        mc = Main.start();
        window = mc.getWindow().handle();
        robot = new Robot();
        glfwFocusWindow(window);
        // The robot's key events reach only the focused window, and focus arrives as a GLFW event,
        // so frames are polled until it is reported.
        assertTrue("window focused", until(() -> glfwGetWindowAttrib(window, GLFW_FOCUSED) == GLFW_TRUE));
    }

    /** Runs frames until the condition holds, for three seconds at most. */
    private static boolean until(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
            // Ticking before the check means each condition is tested after at least one frame of
            // polled events; the 10 ms pause gives the OS time to deliver the robot's events.
            mc.runTick();
            if (condition.getAsBoolean()) return true;
            robot.delay(10);
        }
        // Every call of until is wrapped in assertTrue, so a timeout fails the test rather than
        // hanging it.
        return false;
    }

    private static boolean held(int key) {
        return glfwGetKey(window, key) == GLFW_PRESS;
    }

    private static boolean cursor(int mode) {
        return glfwGetInputMode(window, GLFW_CURSOR) == mode;
    }

    @Before
    public void defaults() throws Exception {
        // Deleting the file first makes registerConfigs write and load the defaults, so each test
        // starts from default settings whatever an earlier test wrote or set directly.
        Files.deleteIfExists(CONFIG);
        ModConfigs.registerConfigs();
        // The inventory screen is the only screen on which the default config enables free
        // movement, as the first test asserts.
        mc.screen = new InventoryScreen();
        mc.options.invertMouseY().set(false);
        mc.options.sensitivity().set(0.5);
        // The mappings live on the shared options, so down flags left by an earlier test are
        // cleared here.
        mc.options.keyMappings.forEach(mapping -> mapping.setDown(false));
    }

    @Test
    public void missingConfigIsWrittenWithDefaults() throws Exception {
        Properties file = new Properties();
        // The file exists because @Before has just written it with the defaults.
        file.load(Files.newBufferedReader(CONFIG));
        assertEquals(5, file.size());
        assertEquals("true", file.getProperty("permanent_free_move"));
        assertEquals(ModConfigs.hideBackgroundClasses_DEFAULT, file.getProperty("hide_background_classes"));
        assertTrue(ModConfigs.hideBackground && ModConfigs.permanentFreeMove && ModConfigs.canUseShift);
        assertArrayEquals(new Class<?>[] {InventoryScreen.class}, ModConfigs.freeMoveEnabledScreens);
        assertEquals(5, ModConfigs.hideBackgroundOnScreens.length);
    }

    @Test
    public void configFileValuesApplyAndUnknownClassesAreSkipped() throws Exception {
        // Only three keys are given, so the others keep their defaults, which is why
        // hideBackground still reads true.
        Files.writeString(CONFIG, "can_use_mount_inventory=true\npermanent_free_move=false\n"
                + "hide_background_classes=net.minecraft.client.gui.screens.ChatScreen.class, no.such.Screen\n");
        ModConfigs.registerConfigs();
        assertFalse(ModConfigs.permanentFreeMove);
        assertTrue(ModConfigs.hideBackground);
        // can_use_mount_inventory=true adds the mount inventory screen after the inventory screen.
        assertArrayEquals(new Class<?>[] {InventoryScreen.class, AbstractMountInventoryScreen.class}, ModConfigs.freeMoveEnabledScreens);
        // The entry with a trailing .class and a space after the comma still resolves to
        // ChatScreen, while no.such.Screen is dropped without an error.
        assertArrayEquals(new Class<?>[] {ChatScreen.class}, ModConfigs.hideBackgroundOnScreens);
    }

    @Test
    public void modKeyMappingsAreRegistered() {
        // orElseThrow fails the test if the mod did not add the mapping to the game's list.
        KeyMapping move = mc.options.keyMappings.stream().filter(k -> k.getName().equals("watchmerun.key.freelook")).findFirst().orElseThrow();
        KeyMapping look = mc.options.keyMappings.stream().filter(k -> k.getName().equals("watchmerun.key.freelook_and_move")).findFirst().orElseThrow();
        // A value of -1 is an unbound key, so freelook has no default key while freelook_and_move
        // defaults to left control.
        assertEquals(-1, move.getKey().getValue());
        assertEquals(GLFW_KEY_LEFT_CONTROL, look.getKey().getValue());
        assertEquals("watchmerun:category", move.getCategory().id().toString());
        assertEquals("watchmerun:category", look.getCategory().id().toString());
    }

    @Test
    public void movementMappingsReportPhysicalKeysInInventory() {
        KeyMapping forward = mc.options.keyUp;
        try {
            robot.keyPress(KeyEvent.VK_W);
            assertTrue(until(() -> held(GLFW_KEY_W)));
            // With the inventory open, the mapping reports the physical W key, not its own flag:
            // setDown(false) while W is held still reads true, and setDown(true) after release
            // still reads false.
            forward.setDown(false);
            assertTrue(forward.isDown());
        } finally {
            robot.keyRelease(KeyEvent.VK_W);
        }
        assertTrue(until(() -> !held(GLFW_KEY_W)));
        forward.setDown(true);
        assertFalse(forward.isDown());
        // Without a screen, the flag just set to true shows through.
        mc.screen = null;
        assertTrue("no screen: the mapping's own flag", forward.isDown());
    }

    @Test
    public void keyEventsSetMovementOnlyWhileModKeyHeld() {
        // With permanent free move off, key events should set movement only while the mod key is
        // held.
        ModConfigs.permanentFreeMove = false;
        KeyMapping forward = mc.options.keyUp;
        try {
            robot.keyPress(KeyEvent.VK_W);
            assertTrue(until(() -> held(GLFW_KEY_W)));
            robot.keyRelease(KeyEvent.VK_W);
            assertTrue(until(() -> !held(GLFW_KEY_W)));
            // Clearing the screen makes isDown read the mapping's own flag, so this shows whether
            // the key event set it.
            mc.screen = null;
            assertFalse("no mod key, no movement", forward.isDown());

            mc.screen = new InventoryScreen();
            // Left control is the default key of freelook_and_move.
            robot.keyPress(KeyEvent.VK_CONTROL);
            robot.keyPress(KeyEvent.VK_W);
            assertTrue(until(() -> held(GLFW_KEY_W)));
            mc.screen = null;
            assertTrue(forward.isDown());

            mc.screen = new InventoryScreen();
            // The cursor is disabled by hand so the test can see that releasing the mod key
            // restores it.
            glfwSetInputMode(window, GLFW_CURSOR, GLFW_CURSOR_DISABLED);
            robot.keyRelease(KeyEvent.VK_CONTROL);
            assertTrue(until(() -> !held(GLFW_KEY_LEFT_CONTROL)));
            mc.screen = null;
            assertFalse(forward.isDown());
            assertTrue(cursor(GLFW_CURSOR_NORMAL));
        } finally {
            robot.keyRelease(KeyEvent.VK_W);
            robot.keyRelease(KeyEvent.VK_CONTROL);
        }
    }

    @Test
    public void heldSneakKeyForcesShift() {
        // Over mappings that the key mapping mixin does not watch, only the sneak mixin can set shift.
        KeyboardInput input = new KeyboardInput(new Options());
        try {
            robot.keyPress(KeyEvent.VK_SHIFT);
            // runTick ticks only the player's input, so this separate input is ticked by hand on
            // every polled frame.
            assertTrue(until(() -> {
                input.tick();
                return input.keyPresses.shift();
            }));
            // With shift still held, clearing canUseShift must drop shift on the very next tick.
            ModConfigs.canUseShift = false;
            input.tick();
            assertFalse(input.keyPresses.shift());
        } finally {
            robot.keyRelease(KeyEvent.VK_SHIFT);
        }
    }

    @Test
    public void freeLookTurnsThePlayerInChat() {
        mc.screen = new ChatScreen();
        int[] x = new int[1], y = new int[1];
        glfwGetWindowPos(window, x, y);
        // Parks the cursor 100 px inside the window and runs a frame, so the starting yaw and
        // pitch are read after that motion has been taken.
        robot.mouseMove(x[0] + 100, y[0] + 100);
        mc.runTick();
        float yaw = mc.player.getYRot(), pitch = mc.player.getXRot();
        try {
            robot.keyPress(KeyEvent.VK_CONTROL);
            assertTrue(until(() -> held(GLFW_KEY_LEFT_CONTROL)));
            // Moving right 50 and down 60 with the mod key held must hide the cursor and raise
            // both yaw and pitch.
            robot.mouseMove(x[0] + 150, y[0] + 160);
            assertTrue(until(() -> cursor(GLFW_CURSOR_DISABLED) && mc.player.getYRot() > yaw && mc.player.getXRot() > pitch));

            float turned = mc.player.getXRot();
            mc.options.invertMouseY().set(true);
            // With invert on, moving further down must lower the pitch instead.
            robot.mouseMove(x[0] + 427, y[0] + 400);
            assertTrue("inverted", until(() -> mc.player.getXRot() < turned));

            // Events of one frame turn by their own motion, scaled by the sensitivity: 0.8^3 * 8 at 1.
            mc.options.sensitivity().set(1.0);
            // The jump to (0, 0) comes before the yaw is read, so only the next two events count:
            // 10 and then 10 more, 20 px within one frame, or 20 × 4.096 × 0.15 ≈ 12.29 degrees.
            mc.mouseHandler.onMove(window, 0, 0);
            float before = mc.player.getYRot();
            mc.mouseHandler.onMove(window, 10, 0);
            mc.mouseHandler.onMove(window, 20, 0);
            assertEquals(before + 20 * 4.096 * 0.15, mc.player.getYRot(), 0.01);
        } finally {
            robot.keyRelease(KeyEvent.VK_CONTROL);
        }
        assertTrue(until(() -> !held(GLFW_KEY_LEFT_CONTROL)));
        // Once the key is up, the test expects the cursor to return to normal after a further
        // mouse move.
        robot.mouseMove(x[0] + 200, y[0] + 200);
        assertTrue(until(() -> cursor(GLFW_CURSOR_NORMAL)));
    }

    @Test
    public void backgroundIsHiddenOnListedScreensOnly() {
        // runTick clears the drawn list each frame, so the list holds one frame only; here the
        // inventory screen from @Before, under the defaults, draws no background.
        mc.runTick();
        assertEquals(List.of(), mc.graphics.drawn);
        // The test expects ChatScreen to draw its background under the default list.
        mc.screen = new ChatScreen();
        mc.runTick();
        assertEquals(List.of("background"), mc.graphics.drawn);
        mc.screen = new InventoryScreen();
        // With hiding switched off, even the inventory screen draws its background.
        ModConfigs.hideBackground = false;
        mc.runTick();
        assertEquals(List.of("background"), mc.graphics.drawn);
    }
}
