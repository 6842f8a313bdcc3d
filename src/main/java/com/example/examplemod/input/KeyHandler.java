/*
 * Registers a key binding on G under the "Example Mod" category and, on each key input event this
 * handler receives, opens a new GuiFriendMenu screen when that binding has fired. register must
 * run before any event reaches onKeyInput, because friendMenuKey stays null until then.
 */
package com.example.examplemod.input;

import com.example.examplemod.gui.GuiFriendMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;

import org.lwjgl.input.Keyboard;

public class KeyHandler {
	public static KeyBinding friendMenuKey;
	
	public static void register() {
		friendMenuKey = new KeyBinding("Open Friend Menu", Keyboard.KEY_G, "Example Mod");
		ClientRegistry.registerKeyBinding(friendMenuKey);
	}

    @SubscribeEvent
    public void onKeyInput(InputEvent.KeyInputEvent event) {
        if (friendMenuKey.func_151468_f()) {
            Minecraft.func_71410_x().func_147108_a(new GuiFriendMenu());
        }
    }
}
