// Stand-in for Minecraft's ClientInput: the player's movement input of the current tick.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Input;

public class ClientInput {
    public Input keyPresses = new Input(false, false, false, false, false, false, false);

    public void tick() {
    }
}
