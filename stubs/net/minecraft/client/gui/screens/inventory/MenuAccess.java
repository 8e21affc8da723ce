// Stand-in for Minecraft's MenuAccess screen type: no content, only its place among the screen types.
package net.minecraft.client.gui.screens.inventory;

public interface MenuAccess {}
