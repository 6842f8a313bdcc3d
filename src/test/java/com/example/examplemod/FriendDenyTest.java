package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Host;

import org.junit.jupiter.api.Test;

/** Denying the one seeded request (its own JVM, as the friend list is static). */
class FriendDenyTest extends HostTest {

    @Test
    void denyDropsTheRequest() {
        FriendMenuTest.openMenu();
        Host.click(290, 45); // Requests tab
        Host.click(345, 75); // between Accept and Deny: nothing
        assertTrue(FriendMenuTest.shown().contains("PixelPal42"));
        Host.click(358, 75); // Deny ("N")
        assertTrue(FriendMenuTest.shown().contains("No pending requests."));
        Host.click(130, 45); // Friends tab
        assertFalse(FriendMenuTest.shown().contains("PixelPal42"));
    }
}
