// Stand-in for Forge 1.8.9, not the real Forge: posted while the in-game HUD is drawn.
package net.minecraftforge.client.event;

import java.util.ArrayList;

import net.minecraft.client.gui.ScaledResolution;
import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderGameOverlayEvent extends Event {
    public final float partialTicks;
    public final ScaledResolution resolution;

    public RenderGameOverlayEvent(float partialTicks, ScaledResolution resolution) {
        this.partialTicks = partialTicks;
        this.resolution = resolution;
    }

    /**
     * Cancelable in Forge, where Text extends Pre; here setCanceled throws.
     */
    public static class Text extends RenderGameOverlayEvent {
        public final ArrayList<String> left = new ArrayList<>();
        public final ArrayList<String> right = new ArrayList<>();

        public Text(float partialTicks, ScaledResolution resolution) {
            super(partialTicks, resolution);
        }
    }
}
