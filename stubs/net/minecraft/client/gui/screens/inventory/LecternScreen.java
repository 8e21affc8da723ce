// Stand-in for Minecraft's LecternScreen screen type: no content, only its place among the screen types.
package net.minecraft.client.gui.screens.inventory;

public class LecternScreen extends BookViewScreen implements MenuAccess {}
