// Stand-in for Minecraft 1.8.9, not the real game: the player model, thin-armed or not.
package net.minecraft.client.model;

public class ModelPlayer extends ModelBase {
    public final boolean smallArms;

    public ModelPlayer(boolean smallArms) {
        this.smallArms = smallArms;
        this.field_78089_u = 64;
    }
}
