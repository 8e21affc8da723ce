// Stand-in for Minecraft's InputConstants: the key a mapping is bound to, by type and GLFW code.
package com.mojang.blaze3d.platform;

import net.minecraft.client.input.KeyEvent;

public class InputConstants {
    public enum Type { KEYSYM }

    /** A key by its GLFW code; -1 is unbound. Equal keys match by type and code. */
    public record Key(Type type, int value) {
        public Type getType() {
            return type;
        }

        public int getValue() {
            return value;
        }
    }

    public static Key getKey(KeyEvent event) {
        return new Key(Type.KEYSYM, event.key());
    }
}
