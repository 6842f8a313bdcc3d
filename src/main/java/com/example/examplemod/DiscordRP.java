/*
 * Wraps the Discord RPC library as one shared object that shows rich presence for the game. start
 * initializes the library with a ready handler and launches a thread that pumps library callbacks
 * every two seconds while running is true. update pushes a presence whose elapsed timer counts
 * from when start ran. shutdown clears the flag and shuts the library down. Calling update before
 * start sends a timestamp of 0.
 */
package com.example.examplemod;

import net.arikia.dev.drpc.DiscordEventHandlers;
import net.arikia.dev.drpc.DiscordRPC;
import net.arikia.dev.drpc.DiscordRichPresence;
import net.arikia.dev.drpc.DiscordUser;

public class DiscordRP {

    private static final DiscordRP INSTANCE = new DiscordRP();
    private static final String APP_ID = "YOUR_DISCORD_APP_ID";
    /**
     * volatile so the callback thread sees the false written by shutdown and leaves its loop
     * within about two seconds.
     */
    private volatile boolean running = false;
    private long startTimestamp = 0;

    public static DiscordRP getInstance() {
        return INSTANCE;
    }

    public void start() {
        running = true;
        // Divided by 1000 because presence start timestamps are epoch seconds, not milliseconds.
        startTimestamp = System.currentTimeMillis() / 1000;

        DiscordEventHandlers handlers = new DiscordEventHandlers.Builder()
                .setReadyEventHandler((DiscordUser user) -> {
                    System.out.println("Discord RPC Ready: " + user.username);
                    update("In Main Menu", "Idle");
                })
                .build();

        DiscordRPC.discordInitialize(APP_ID, handlers, true);

        new Thread(() -> {
            while (running) {
                DiscordRPC.discordRunCallbacks();
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }, "Discord RPC Callback").start();

        System.out.println("Discord RPC Started.");
    }

    public void update(String firstLine, String secondLine) {
        // The builder takes the lower line (state), and setDetails sets the upper line shown above
        // it.
        DiscordRichPresence.Builder builder = new DiscordRichPresence.Builder(secondLine);
        builder.setDetails(firstLine);
        builder.setBigImage("large", "KC Client");
        builder.setStartTimestamps(startTimestamp);
        DiscordRPC.discordUpdatePresence(builder.build());
    }

    public void shutdown() {
        running = false;
        DiscordRPC.discordShutdown();
    }

    public void update(String string, String string2, Object object) {
        throw new UnsupportedOperationException("Unimplemented method 'update'");
    }
}
