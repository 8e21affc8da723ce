// Stand-in for Minecraft's InBedChatScreen screen type: no content, only its place among the screen types.
package net.minecraft.client.gui.screens;

public class InBedChatScreen extends ChatScreen {}
