/*
 * Toggles sprint and sneak for the local player and shows a status label. Each END phase of the
 * local player's tick, while no screen is open, handleInput flips the toggles on fresh presses of
 * the sprint and sneak bindings. applyToggleLogic then forces those bindings and the player's
 * sprint to match, and adds extra flight push while flying with sprint active. Turning one toggle
 * on clears the other. renderHud picks a single label and stores its size for getWidth and
 * getHeight.
 */
package com.example.examplemod.module.impl;

import com.example.examplemod.module.Category;
import com.example.examplemod.module.HudModule;

import java.awt.Color;

import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Keyboard;

public class ToggleSprintMod extends HudModule {

    /**
     * Starts on, so sprint is toggled from the first tick.
     */
    private boolean toggleSprint = true;
    private boolean toggleSneak = false;

    /**
     * Binding states from the previous tick; a toggle flips only on the tick a binding goes from
     * up to down, so holding it flips once.
     */
    private boolean wasSprintDown = false;
    private boolean wasSneakDown = false;

    public boolean flyBoostEnabled = true;
    public double flyBoostMultiplier = 2.0;

    private final int COLOR_ENABLED = new Color(0, 255, 0).getRGB();
    private final int COLOR_DISABLED = new Color(255, 255, 255).getRGB();

    private int width;
    private int height;

    public ToggleSprintMod() {
        super("ToggleSprint", "Toggles sprinting and sneaking.", Keyboard.KEY_NONE, Category.PLAYER);
        setX(5);
        setY(5);
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Every player's tick (and, in singleplayer, the server's) fires this; only the local
        // player's counts.
        if (event.phase != TickEvent.Phase.END || mc.field_71439_g == null || mc.field_71441_e == null
                || event.player != mc.field_71439_g) {
            return;
        }

        // Nothing is toggled or forced while field_71462_r is set.
        if (mc.field_71462_r != null) {
            return;
        }

        // Toggles are updated before they are applied, so a press takes effect on the same tick.
        handleInput();
        applyToggleLogic();
    }

    private void handleInput() {
        // Read through the game, as a key bound to a mouse button has a negative code.
        boolean isSprintDown = GameSettings.func_100015_a(mc.field_71474_y.field_151444_V);

        // For example, with sneak toggled, pressing sprint turns sprint on and clears sneak.
        if (isSprintDown && !wasSprintDown) {
            toggleSprint = !toggleSprint;
            if (toggleSprint) {
                toggleSneak = false;
            }
        }
        wasSprintDown = isSprintDown;

        boolean isSneakDown = GameSettings.func_100015_a(mc.field_71474_y.field_74311_E);

        if (isSneakDown && !wasSneakDown) {
            toggleSneak = !toggleSneak;
            if (toggleSneak) {
                toggleSprint = false;
            }
        }
        wasSneakDown = isSneakDown;
    }

    private void applyToggleLogic() {
        int sprintKey = mc.field_71474_y.field_151444_V.func_151463_i();
        int sneakKey = mc.field_71474_y.field_74311_E.func_151463_i();

        // Toggled sneak holds the sneak binding down, except while the flag renderHud labels
        // [Flying] is set, when the binding is forced up.
        if (toggleSneak) {
            if (mc.field_71439_g.field_71075_bZ.field_75100_b) {
                KeyBinding.func_74510_a(sneakKey, false);
            } else {
                KeyBinding.func_74510_a(sneakKey, true);
            }
        } else {
            // Without toggled sneak, the binding is set to the physical key state every tick,
            // which also undoes an earlier forced press.
            KeyBinding.func_74510_a(sneakKey, GameSettings.func_100015_a(mc.field_71474_y.field_74311_E));
        }

        boolean shouldSprint = toggleSprint || GameSettings.func_100015_a(mc.field_71474_y.field_151444_V);
        if (shouldSprint) {
            KeyBinding.func_74510_a(sprintKey, true);
            // Sprint is forced only when field_70701_bs is positive, func_70093_af and
            // field_70123_F are false, and func_71024_bL().func_75116_a() is above 6.
            if (mc.field_71439_g.field_70701_bs > 0 && !mc.field_71439_g.func_70093_af() &&
                    !mc.field_71439_g.field_70123_F &&
                    mc.field_71439_g.func_71024_bL().func_75116_a() > 6) {
                mc.field_71439_g.func_70031_b(true);
            }
        } else {
            KeyBinding.func_74510_a(sprintKey, GameSettings.func_100015_a(mc.field_71474_y.field_151444_V));
        }

        // The extra push needs flyBoostEnabled, the flying flag, and sprint either toggled or
        // physically held.
        if (flyBoostEnabled && mc.field_71439_g.field_71075_bZ.field_75100_b && shouldSprint) {
            handleFlyBoost();
        }
    }

    private void handleFlyBoost() {
        // The game's own flying push is added (multiplier - 1) more times each tick, so the top
        // speed rises with the multiplier; multiplying the kept motion would compound every tick.
        // Sprint flying pushes twice the fly speed sideways; the jump binding pushes three times it
        // upward.
        float extraPush = mc.field_71439_g.field_71075_bZ.func_75093_a() * (float) (flyBoostMultiplier - 1);
        // Horizontal motion is pushed only when either movement input is non-zero.
        if (mc.field_71439_g.field_70701_bs != 0 || mc.field_71439_g.field_70702_br != 0) {
            mc.field_71439_g.func_70060_a(mc.field_71439_g.field_70702_br, mc.field_71439_g.field_70701_bs,
                    extraPush * (mc.field_71439_g.func_70051_ag() ? 2 : 1));
        }
        // One binding pushes vertical motion up and the sneak binding divides it; if both are
        // held, the first wins.
        if (mc.field_71474_y.field_74314_A.func_151470_d()) {
            mc.field_71439_g.field_70181_x += extraPush * 3;
        } else if (mc.field_71474_y.field_74311_E.func_151470_d()) {
            // At the default multiplier of 2.0, vertical motion halves on each tick the sneak
            // binding is down.
            mc.field_71439_g.field_70181_x /= flyBoostMultiplier;
        }
    }

    @Override
    public void renderHud() {
        if (mc.field_71474_y.field_74330_P) {
            return;
        }

        String text = "";
        int color = COLOR_DISABLED;

        // Checks run in priority order and the first match wins: flying hides the toggle labels,
        // riding hides the sneak and sprint labels, and "[Flying (Boost)]" depends on the sprint
        // toggle, not on flyBoostEnabled.
        if (mc.field_71439_g.field_71075_bZ.field_75100_b) {
            text = "[Flying]";
            if (toggleSprint) {
                text = "[Flying (Boost)]";
                color = COLOR_ENABLED;
            }
        } else if (mc.field_71439_g.func_70115_ae()) {
            text = "[Riding]";
        } else if (toggleSneak) {
            text = "[Sneaking (Toggled)]";
            color = COLOR_ENABLED;
        } else if (toggleSprint) {
            text = "[Sprinting (Toggled)]";
            color = COLOR_ENABLED;
        } else if (mc.field_71439_g.func_70051_ag()) {
            text = "[Sprinting (Key)]";
        } else if (mc.field_71439_g.func_70093_af()) {
            text = "[Sneaking (Key)]";
        }

        // An empty label reports a size of 0 by 0.
        if (!text.isEmpty()) {
            mc.field_71466_p.func_175063_a(text, getX(), getY(), color);
            setWidth(mc.field_71466_p.func_78256_a(text));
            setHeight(mc.field_71466_p.field_78288_b);
        } else {
            setWidth(0);
            setHeight(0);
        }
    }

    @Override
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
