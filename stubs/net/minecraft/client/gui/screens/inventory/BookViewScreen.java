// Stand-in for Minecraft's BookViewScreen screen type: no content, only its place among the screen types.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;

public class BookViewScreen extends Screen {}
