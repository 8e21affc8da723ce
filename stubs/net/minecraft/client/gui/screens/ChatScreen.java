// Stand-in for Minecraft's ChatScreen screen type: no content, only its place among the screen types.
package net.minecraft.client.gui.screens;

public class ChatScreen extends Screen {}
