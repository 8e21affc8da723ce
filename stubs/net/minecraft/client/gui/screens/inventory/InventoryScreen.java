// Stand-in for Minecraft's InventoryScreen screen type: no content, only its place among the screen types.
package net.minecraft.client.gui.screens.inventory;

public class InventoryScreen extends AbstractContainerScreen {}
