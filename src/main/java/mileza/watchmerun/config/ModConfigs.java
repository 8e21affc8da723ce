/*
 * Holds the mod's settings as public static fields that the mixins read directly; each starts from
 * its _DEFAULT constant when the class loads. registerConfigs must run once at setup:
 * createConfigs gives the provider its key and default pairs, the SimpleConfig file is then
 * requested, and assignConfigs copies the stored values into the fields. assignConfigs also
 * rebuilds the two derived screen-class arrays, since they depend on the loaded values rather than
 * the defaults.
 */
package mileza.watchmerun.config;

import mileza.watchmerun.setup.ClassLoaderUtil;

import aquariusplayz.libs.config.ModConfigProvider;
import aquariusplayz.libs.config.SimpleConfig;

import com.mojang.datafixers.util.Pair;

import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.InBedChatScreen;
import net.minecraft.client.gui.screens.inventory.AbstractCommandBlockEditScreen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.AbstractMountInventoryScreen;
import net.minecraft.client.gui.screens.inventory.AbstractSignEditScreen;
import net.minecraft.client.gui.screens.inventory.BookEditScreen;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.inventory.JigsawBlockEditScreen;
import net.minecraft.client.gui.screens.inventory.LecternScreen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.client.gui.screens.inventory.StructureBlockEditScreen;
import net.minecraft.client.gui.screens.social.SocialInteractionsScreen;

public class ModConfigs {

    public static SimpleConfig CONFIG;
    /**
     * Filled by createConfigs before the config is requested, and later used for the count printed
     * by assignConfigs.
     */
    private static ModConfigProvider configs;

    /*
    Default values
    */
    public static boolean hideBackground_DEFAULT = true;
    public static boolean hideBackground = hideBackground_DEFAULT;

    public static boolean permanentFreeMove_DEFAULT = true;
    public static boolean permanentFreeMove = permanentFreeMove_DEFAULT;

    public static boolean canUseShift_DEFAULT = true;
    public static boolean canUseShift = canUseShift_DEFAULT;

    public static boolean canUseMountInventory_DEFAULT = false;
    public static boolean canUseMountInventory = canUseMountInventory_DEFAULT;

    public static String hideBackgroundClasses_DEFAULT = "net.minecraft.client.gui.screens.inventory.MenuAccess.class, net.minecraft.client.gui.screens.inventory.BookEditScreen.class, net.minecraft.client.gui.screens.inventory.BookViewScreen.class, net.minecraft.client.gui.screens.inventory.LecternScreen.class, net.minecraft.client.gui.screens.inventory.AbstractSignEditScreen.class";
    public static String hideBackgroundClasses = hideBackgroundClasses_DEFAULT;

    /**
     * Built during class initialisation from the default string, so the array is set even before
     * registerConfigs runs; assignConfigs rebuilds it from the loaded string.
     */
    public static Class<?>[] hideBackgroundOnScreens = ClassLoaderUtil.convertStringToClassArray(hideBackgroundClasses);

    /**
     * Until assignConfigs runs, this holds both screens whatever canUseMountInventory says;
     * assignConfigs then reduces it to InventoryScreen alone when that flag is false.
     */
    public static Class<?>[] freeMoveEnabledScreens = {InventoryScreen.class, AbstractMountInventoryScreen.class};

    /**
     * Not read from the config file; the mixins test it with isInstance, so subclasses of these
     * screens match too.
     */
    public static Class<?>[] freeLookEnabledScreens = {ChatScreen.class, AbstractContainerScreen.class, InBedChatScreen.class, BookEditScreen.class, BookViewScreen.class, LecternScreen.class, MenuAccess.class, AbstractSignEditScreen.class, StructureBlockEditScreen.class, AbstractCommandBlockEditScreen.class, JigsawBlockEditScreen.class, SocialInteractionsScreen.class};

    public static void registerConfigs() {
        configs = new ModConfigProvider();

        // The provider must hold its defaults before request, because the request takes its values
        // from the provider.
        createConfigs();

        CONFIG = SimpleConfig.of("watchmerunconfig").provider(configs).request();

        // Must come after CONFIG is set, since every read in assignConfigs goes through it.
        assignConfigs();
    }

    private static void createConfigs() {
        // Keys here must match the keys read in assignConfigs exactly; a mismatch makes that read
        // fall back to its default.
        configs.addKeyValuePair(new Pair<>("hide_background", hideBackground_DEFAULT), "boolean");
        configs.addKeyValuePair(new Pair<>("hide_background_classes", hideBackgroundClasses_DEFAULT), "String");
        configs.addKeyValuePair(new Pair<>("permanent_free_move", permanentFreeMove_DEFAULT), "boolean");
        configs.addKeyValuePair(new Pair<>("can_use_shift", canUseShift_DEFAULT), "boolean");
        configs.addKeyValuePair(new Pair<>("can_use_mount_inventory", canUseMountInventory_DEFAULT), "boolean");
    }

    private static void assignConfigs() {
        // A key missing from the stored config falls back to the matching _DEFAULT constant.
        hideBackground = CONFIG.getOrDefault("hide_background", hideBackground_DEFAULT);
        hideBackgroundClasses = CONFIG.getOrDefault("hide_background_classes", hideBackgroundClasses_DEFAULT);
        permanentFreeMove = CONFIG.getOrDefault("permanent_free_move", permanentFreeMove_DEFAULT);
        canUseShift = CONFIG.getOrDefault("can_use_shift", canUseShift_DEFAULT);
        canUseMountInventory = CONFIG.getOrDefault("can_use_mount_inventory", canUseMountInventory_DEFAULT);
        // Depends on hideBackgroundClasses having been reloaded just above, so it must stay after
        // that assignment.
        hideBackgroundOnScreens = ClassLoaderUtil.convertStringToClassArray(hideBackgroundClasses);

        // For example, with can_use_mount_inventory false the array becomes
        // {InventoryScreen.class}, so mount inventory screens no longer allow free move.
        freeMoveEnabledScreens = canUseMountInventory ? new Class[] {InventoryScreen.class, AbstractMountInventoryScreen.class} : new Class[] {InventoryScreen.class};

        // Prints the number of entries the provider holds, five with the pairs added in
        // createConfigs.
        System.out.println("All "+configs.getConfigsList().size()+" have been set properly");

    }

}
