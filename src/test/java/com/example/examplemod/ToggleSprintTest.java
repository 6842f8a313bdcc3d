/*
 * Tests the sprint module in a singleplayer world by feeding it key and mouse events, running
 * ticks and reading the label drawn each frame. enable() joins a world and switches the module on
 * only if it is off, because module state carries over between tests. Each test ends by pressing
 * sprint so the next one starts latched to sprint. The first test covers the sneak and sprint
 * latches, a sprint key bound to the mouse, and the flight boost. The second covers what stops
 * sprinting and which label wins when several states hold at once.
 */
package com.example.examplemod;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.module.impl.ToggleSprintMod;
import com.mojang.authlib.GameProfile;

import host.Host;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.entity.EntityOtherPlayerMP;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

/** ToggleSprint, toggled in game and driven by held keys and ticks. Each test ends latched to sprint. */
class ToggleSprintTest extends HostTest {
    /**
     * The keys the tests press as sprint and sneak. The first test rebinds sprint to the mouse and
     * then back to SPRINT.
     */
    static final int SPRINT = Keyboard.KEY_LCONTROL, SNEAK = Keyboard.KEY_LSHIFT;

    /**
     * A tick follows both the press and the release, so a tick sees the key down and a later tick
     * sees it up.
     */
    static void hold(int key) {
        Host.keyDown(key);
        Host.ticks(1);
        Host.keyUp(key);
        Host.ticks(1);
    }

    static List<String> label() {
        // Renders a frame, so the label follows state changed directly, with no tick needed; the
        // second test's label checks rely on this.
        Host.frame();
        return mc.field_71466_p.drawnTexts();
    }

    static EntityPlayerSP enable() {
        EntityPlayerSP player = Host.joinSingleplayer();
        ToggleSprintMod mod = module(ToggleSprintMod.class);
        // Toggles only when the module is off, so a module left on by an earlier test is not
        // turned off.
        if (!mod.isToggled()) {
            toggle(mod);
        }
        // field_70701_bs is left at 1 for both tests. When the second test sets it to 0, pressing
        // sprint leaves no label at all.
        player.field_70701_bs = 1;
        return player;
    }

    @Test
    void sprintAndSneakKeysLatchAndSprintBoostsFlight() {
        EntityPlayerSP player = enable();
        Host.ticks(1);
        assertTrue(player.func_70051_ag());
        assertEquals(asList("[Sprinting (Toggled)]"), label());
        // 0xFF00FF00 is opaque green in ARGB, the colour of the first drawn text.
        assertEquals(0xFF00FF00, mc.field_71466_p.drawn.get(0).color);

        // Pressing sneak swaps the sprint latch for a sneak latch, and the sneak binding
        // field_74311_E then reads as held with no key down. Pressing sprint swaps back and lets
        // the binding go.
        hold(SNEAK);
        assertEquals(asList("[Sneaking (Toggled)]"), label());
        assertTrue(mc.field_71474_y.field_74311_E.func_151470_d());
        hold(SPRINT);
        assertEquals(asList("[Sprinting (Toggled)]"), label());
        assertFalse(mc.field_71474_y.field_74311_E.func_151470_d());

        // Bound to the middle mouse button (code 2 - 100), the sprint key works from the mouse.
        mc.field_71474_y.field_151444_V.func_151462_b(-98);
        // Each middle-button click flips the latch: the first leaves [Sprinting (Key)] and the
        // second brings back [Sprinting (Toggled)].
        for (String state : asList("[Sprinting (Key)]", "[Sprinting (Toggled)]")) {
            Host.press(2, 0, 0);
            Host.ticks(1);
            Host.release(2, 0, 0);
            Host.ticks(1);
            assertEquals(asList(state), label());
        }
        // Restored so the later hold(SPRINT) calls, which use the keyboard, still reach the sprint
        // key.
        mc.field_71474_y.field_151444_V.func_151462_b(SPRINT);

        // Setting field_75100_b makes the label read Flying, as the second test shows. The x and
        // upward motions start at 0.1 so the checks can tell adding from multiplying.
        player.field_71075_bZ.field_75100_b = true;
        player.field_70159_w = 0.1;
        player.field_70181_x = 0.1;
        // Space is held over exactly one tick. The reads below come after keyUp, which runs input
        // but no tick, so they show that single tick's result: 0.1 + 0.15 = 0.25 upward.
        Host.keyDown(Keyboard.KEY_SPACE);
        Host.ticks(1);
        Host.keyUp(Keyboard.KEY_SPACE);
        // The boost adds to the kept motion instead of multiplying it, so it can't compound: moving
        // forward at yaw 0 gains 0.1 along z, and jump adds 0.15 upward.
        assertEquals(0.1, player.field_70159_w, 1e-6);
        assertEquals(0.1, player.field_70179_y, 1e-6);
        assertEquals(0.25, player.field_70181_x, 1e-6);
        assertEquals(asList("[Flying (Boost)]"), label());
        // Another player's tick leaves the local player alone.
        EntityOtherPlayerMP other = new EntityOtherPlayerMP(mc.field_71441_e, new GameProfile(UUID.randomUUID(), "Bob"));
        // Posted straight to the Forge bus with no tick run, so only this event's handlers can
        // change motion. z staying at 0.1 shows that the boost checks which player ticked.
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, other));
        assertEquals(0.1, player.field_70179_y, 1e-6);
    }

    @Test
    void sprintNeedsRoomFoodAndNoScreenAndLabelsFollowState() {
        EntityPlayerSP player = enable();
        // Food 6, a wall, or sneaking each keep the player from sprinting.
        player.func_71024_bL().func_75114_a(6);
        Host.ticks(1);
        assertFalse(player.func_70051_ag());
        player.func_71024_bL().func_75114_a(7);
        // The wall flag is set for one tick only and cleared before the sneak tick; the single
        // assertion after them is read with the player sneaking.
        player.field_70123_F = true;
        Host.ticks(1);
        player.field_70123_F = false;
        player.func_70095_a(true);
        Host.ticks(1);
        assertFalse(player.func_70051_ag());
        player.func_70095_a(false);

        // With a screen open, neither the sneak key nor sprinting does anything.
        mc.func_147108_a(new GuiScreen());
        hold(SNEAK);
        mc.func_147108_a(null);
        // Sprinting stopped while the screen was open, yet the label still shows the sprint latch,
        // because the sneak press never reached it.
        assertFalse(player.func_70051_ag());
        assertEquals(asList("[Sprinting (Toggled)]"), label());

        // With field_70701_bs at 0, pressing sprint drops the latch and nothing is drawn. The
        // labels below come from state set directly and are read on a frame, with no tick in
        // between.
        player.field_70701_bs = 0;
        hold(SPRINT);
        assertEquals(emptyList(), label());
        player.func_70031_b(true);
        assertEquals(asList("[Sprinting (Key)]"), label());
        player.func_70031_b(false);
        player.func_70095_a(true);
        assertEquals(asList("[Sneaking (Key)]"), label());
        // A second EntityPlayerSP built from the session profile serves as the ridden entity.
        // Sneaking is still set, so Riding is drawn over Sneaking, and Flying then wins over
        // Riding.
        player.field_70154_o = new EntityPlayerSP(mc.field_71441_e, mc.func_110432_I().func_148256_e());
        assertEquals(asList("[Riding]"), label());
        player.field_71075_bZ.field_75100_b = true;
        assertEquals(asList("[Flying]"), label());
        // Latches sprint again for whichever test runs next.
        hold(SPRINT);
    }
}
