// Stand-in for Minecraft's AbstractCommandBlockEditScreen screen type: no content, only its place among the screen types.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;

public abstract class AbstractCommandBlockEditScreen extends Screen {}
