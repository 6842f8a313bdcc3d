// Stand-in for Minecraft 1.8.9, not the real game: a sound with its pitch.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;

/**
 * Only the location can be read back; the game's record also exposes pitch and volume.
 */
public class PositionedSoundRecord implements ISound {
    private final ResourceLocation location;
    private final float pitch;

    private PositionedSoundRecord(ResourceLocation location, float pitch) {
        this.location = location;
        this.pitch = pitch;
    }

    public static PositionedSoundRecord func_147674_a(ResourceLocation location, float pitch) {
        return new PositionedSoundRecord(location, pitch);
    }

    @Override
    public ResourceLocation func_147650_b() {
        return location;
    }
}
