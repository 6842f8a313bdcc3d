/*
 * Checks what the mod's init leaves on a started host and which custom screens replace the vanilla
 * title and pause menus. The first test reads the window title, the event-bus registration of the
 * first loaded mod, the key list with its two default binds, and the cape layer on both skin
 * renderers. The second opens a null screen on the title, then a pause menu inside a singleplayer
 * world, and leaves the world so later tests start outside it.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.gui.CustomGameMenu;
import com.example.examplemod.gui.CustomMainMenu;
import com.example.examplemod.render.CustomCapeLayer;

import host.Host;

import java.util.Arrays;

import net.arikia.dev.drpc.DiscordRPC;

import net.minecraft.client.gui.GuiIngameMenu;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;

/** What init wires up, and the screens the mod swaps in. */
class LoadTest extends HostTest {

    @Test
    void initSetsTitleRegistersKeysAndCapes() {
        assertEquals(ExampleMod.CLIENT_NAME, Display.getTitle());
        // Index 0 assumes the mod is the first entry Host.mods() returns.
        Object mod = Host.mods().get(0);
        assertInstanceOf(ExampleMod.class, mod);
        assertTrue(MinecraftForge.EVENT_BUS.isRegistered(mod));

        KeyBinding[] keys = mc.field_71474_y.field_74324_K;
        assertTrue(Arrays.asList(keys).contains(ExampleMod.friendMenuKey));
        assertTrue(Arrays.asList(keys).contains(ExampleMod.gamesMenuKey));
        assertEquals(Keyboard.KEY_G, ExampleMod.friendMenuKey.func_151463_i());
        assertEquals(Keyboard.KEY_X, ExampleMod.gamesMenuKey.func_151463_i());

        // Both player models need the layer, so a cape shows on default and slim skins alike; the
        // skin name is the assertion message, so a failure says which model lacks it.
        for (String skin : new String[] {"default", "slim"}) {
            RenderPlayer renderer = mc.func_175598_ae().getSkinMap().get(skin);
            assertTrue(renderer.getLayers().stream().anyMatch(l -> l instanceof CustomCapeLayer), skin);
        }
    }

    @Test
    void vanillaTitleAndPauseScreensAreSwapped() {
        // Showing no screen while on the title must yield the mod's own menu and, with it, the
        // idle main-menu presence.
        mc.func_147108_a(null);
        assertInstanceOf(CustomMainMenu.class, mc.field_71462_r);
        assertEquals("In Main Menu", DiscordRPC.getPresence().details);
        assertEquals("Idle", DiscordRPC.getPresence().state);

        // The pause screen is opened only inside a world, and the world is left at the end so the
        // next test does not inherit it.
        Host.joinSingleplayer();
        mc.func_147108_a(new GuiIngameMenu());
        assertInstanceOf(CustomGameMenu.class, mc.field_71462_r);
        Host.leaveWorld();
    }
}
