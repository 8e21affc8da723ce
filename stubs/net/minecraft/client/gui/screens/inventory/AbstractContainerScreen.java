// Stand-in for Minecraft's AbstractContainerScreen screen type: no content, only its place among the screen types.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;

public abstract class AbstractContainerScreen extends Screen implements MenuAccess {}
