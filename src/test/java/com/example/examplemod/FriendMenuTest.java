/*
 * Exercises the friend menu end to end. It opens with G in a world, accepts the seeded request,
 * sends a request by name, waits for it to become an online friend, removes one, chats, and leaves
 * with Escape. Results come from the texts the font renderer recorded on the last frame, so each
 * check draws a fresh frame first. The two timed parts, the request reply and the chat answer, are
 * awaited by polling ticks or resending input within a bound.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.gui.GuiFriendMenu;

import host.Host;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

/** The friend menu (G), on a 427x240 screen its panel spans x 43..383 from the top. */
class FriendMenuTest extends HostTest {

    static List<String> shown() {
        // Drawing first makes the list reflect this frame and not an earlier one.
        Host.frame();
        return mc.field_71466_p.drawnTexts();
    }

    static GuiFriendMenu openMenu() {
        Host.joinSingleplayer();
        Host.key(Keyboard.KEY_G);
        // Fails at once if G did not open the menu, and otherwise returns it typed.
        return assertInstanceOf(GuiFriendMenu.class, mc.field_71462_r);
    }

    @Test
    void friendsRequestsAddRemoveChatAndEscape() throws InterruptedException {
        openMenu();
        assertTrue(shown().containsAll(Arrays.asList("Social Menu", "BlockBuddy7")));
        assertFalse(shown().contains("PixelPal42"));
        Host.click(290, 45); // Requests tab
        assertTrue(shown().contains("PixelPal42"));
        Host.click(320, 75); // Accept ("Y") on the first request
        List<String> friends = shown();
        assertTrue(friends.contains("PixelPal42") && friends.contains("Online") && friends.contains("BlockBuddy7"));

        Host.click(150, 220); // into the name field
        Host.type("Steve");
        Host.click(350, 220); // Add
        // Exactly one pending row shows after adding Steve.
        assertEquals(1, Collections.frequency(shown(), "Request Sent..."));
        Host.type("   ");
        Host.key(Keyboard.KEY_RETURN); // blank: ignored
        Host.type("sTEVE");
        Host.key(Keyboard.KEY_RETURN); // known name in another case: ignored
        List<String> rows = shown();
        assertEquals(1, Collections.frequency(rows, "Request Sent..."));
        assertFalse(rows.stream().anyMatch(t -> t.contains("sTEVE")));

        long end = System.currentTimeMillis() + 5000;
        // Polls for up to 5 seconds of wall time, one tick per 50 ms, until Steve's reply shows;
        // the assert after it fails if it never did.
        while (!shown().contains("Online (Mobile)") && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            Host.ticks(1);
        }
        assertTrue(shown().containsAll(Arrays.asList("Steve", "Online (Mobile)")));
        // The reply replaces the pending row rather than adding a row beside it.
        assertFalse(shown().contains("Request Sent..."));

        Host.click(349, 110); // the cross on row 1, BlockBuddy7
        assertFalse(shown().contains("BlockBuddy7"));

        // After the removal, PixelPal42 is in the row at y 75, and a click on a name opens its
        // chat.
        Host.click(150, 75); // PixelPal42: chat
        assertTrue(shown().contains("Chat with PixelPal42"));
        Host.click(150, 220);
        Host.type("hello");
        Host.click(350, 220); // Send
        String me = mc.func_110432_I().func_111285_a();
        // § codes colour the line: b sets the sender's name in aqua, r resets, and a sets the
        // friend's name in green below.
        assertTrue(shown().contains("\u00a7b" + me + "\u00a7r: hello"));
        Host.click(150, 220);
        // Sends up to 40 messages until the friend's line appears; the assert below fails if it
        // never did.
        for (int i = 0; i < 40 && !shown().contains("\u00a7aPixelPal42\u00a7r: lol"); i++) {
            Host.type("hi");
            Host.key(Keyboard.KEY_RETURN);
        }
        assertTrue(shown().contains("\u00a7aPixelPal42\u00a7r: lol"));

        Host.key(Keyboard.KEY_ESCAPE); // leaves the chat only
        assertInstanceOf(GuiFriendMenu.class, mc.field_71462_r);
        assertTrue(shown().contains("Social Menu"));
        Host.key(Keyboard.KEY_ESCAPE);
        // The second Escape closes the menu to no screen.
        assertNull(mc.field_71462_r);
    }
}
