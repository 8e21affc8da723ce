// Stand-in for Minecraft's SocialInteractionsScreen screen type: no content, only its place among the screen types.
package net.minecraft.client.gui.screens.social;

import net.minecraft.client.gui.screens.Screen;

public class SocialInteractionsScreen extends Screen {}
