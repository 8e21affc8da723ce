// Stand-in for Minecraft's AbstractMountInventoryScreen screen type: no content, only its place among the screen types.
package net.minecraft.client.gui.screens.inventory;

public abstract class AbstractMountInventoryScreen extends AbstractContainerScreen {}
