// Stand-in for Minecraft's KeyEvent: one GLFW key event.
package net.minecraft.client.input;

public record KeyEvent(int key, int scancode, int modifiers) {}
