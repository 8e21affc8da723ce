// Stand-in for Minecraft's KeyboardInput: each tick reads the seven movement mappings.
package net.minecraft.client.player;

import net.minecraft.client.Options;
import net.minecraft.world.entity.player.Input;

public class KeyboardInput extends ClientInput {
    private final Options options;

    public KeyboardInput(Options options) {
        this.options = options;
    }

    @Override
    public void tick() {
        // Sets only the flags, unlike Minecraft's KeyboardInput, which also derives the movement
        // vector from them.
        keyPresses = new Input(options.keyUp.isDown(), options.keyDown.isDown(), options.keyLeft.isDown(), options.keyRight.isDown(),
                options.keyJump.isDown(), options.keyShift.isDown(), options.keySprint.isDown());
    }
}
