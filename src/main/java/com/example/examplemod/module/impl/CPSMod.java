/*
 * Counts mouse presses per button over a sliding one-second window and draws the counts as text.
 * While enabled, onMouseInput appends a millisecond timestamp to the queue for that button.
 * renderHud calls getCPS, which drops timestamps older than a second and returns how many remain,
 * then sizes the module to the drawn text. Disabling unregisters the handler and empties both
 * queues, so old clicks are not counted after re-enabling.
 */
package com.example.examplemod.module.impl;

import com.example.examplemod.module.Category;
import com.example.examplemod.module.HudModule;
import com.example.examplemod.module.settings.BooleanSetting;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class CPSMod extends HudModule {

    public final BooleanSetting showRight = new BooleanSetting("Show Right", true);
    public final BooleanSetting showLabel = new BooleanSetting("Show Label", true);

    /**
     * Timestamps are appended in arrival order with the oldest at the head, which the trimming
     * loop in getCPS relies on.
     */
    private final Queue<Long> leftClicks = new ConcurrentLinkedQueue<>();
    private final Queue<Long> rightClicks = new ConcurrentLinkedQueue<>();

    public CPSMod() {
        super("CPS", "Displays your click speed", Keyboard.KEY_NONE, Category.RENDER);
        addSettings(showRight, showLabel);
        x = 5;
        y = 30;
    }

    @Override
    public void onEnable() {
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public void onDisable() {
        MinecraftForge.EVENT_BUS.unregister(this);
        leftClicks.clear();
        rightClicks.clear();
    }

    @SubscribeEvent
    public void onMouseInput(InputEvent.MouseInputEvent event) {
        // Only presses are counted; release events also arrive here and would double the count.
        if (!Mouse.getEventButtonState()) return;

        int button = Mouse.getEventButton();
        long currentTime = System.currentTimeMillis();

        // Any button other than 0 or 1 is ignored.
        if (button == 0) { // Left click
            leftClicks.add(currentTime);
        } else if (button == 1) { // Right click
            rightClicks.add(currentTime);
        }
    }

    @Override
    public void renderHud() {
        int lCps = getCPS(leftClicks);
        int rCps = getCPS(rightClicks);

        StringBuilder sb = new StringBuilder();
        sb.append(lCps);
        if (showRight.isEnabled()) {
            sb.append(" | ").append(rCps);
        }
        if (showLabel.isEnabled()) {
            sb.append(" CPS");
        }

        String text = sb.toString();

        // Update width/height
        width = mc.field_71466_p.func_78256_a(text);
        height = mc.field_71466_p.field_78288_b;

        // Render at (x, y)
        mc.field_71466_p.func_175063_a(text, x, y, 0xFFFFFF);
    }

    private int getCPS(Queue<Long> clicks) {
        long currentTime = System.currentTimeMillis();
        // Remove clicks older than 1 second
        while (!clicks.isEmpty() && clicks.peek() + 1000 < currentTime) {
            clicks.poll();
        }
        return clicks.size();
    }

    @Override
    public void onMouseClick(int mouseButton) {}

}
