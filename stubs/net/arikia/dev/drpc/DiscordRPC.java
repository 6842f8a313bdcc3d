// Stand-in for the Discord rich-presence library's DiscordRPC, not the real library: no Discord client runs here, so it keeps and prints the last presence and forgets it on shutdown.
package net.arikia.dev.drpc;

public final class DiscordRPC {

    private static final Object LOCK = new Object();
    private static boolean initialized;
    private static DiscordEventHandlers handlers;
    private static DiscordRichPresence presence;

    private DiscordRPC() {
    }

    /** Starts the connection; with no client here, the ready callback never fires. */
    public static void discordInitialize(String applicationId, DiscordEventHandlers handlers, boolean autoRegister) {
        synchronized (LOCK) {
            DiscordRPC.handlers = handlers;
            initialized = true;
        }
    }

    /** Would run the pending callbacks; there are never any here. */
    public static void discordRunCallbacks() {
    }

    /** Keeps the presence and prints it on one line. */
    public static void discordUpdatePresence(DiscordRichPresence presence) {
        synchronized (LOCK) {
            DiscordRPC.presence = presence;
            if (presence == null) {
                System.out.println("[Discord RPC stand-in] presence cleared");
            } else {
                System.out.println("[Discord RPC stand-in] presence: details=\"" + presence.details
                        + "\" state=\"" + presence.state
                        + "\" image=" + presence.largeImageKey + " (\"" + presence.largeImageText + "\")"
                        + " start=" + presence.startTimestamp);
            }
        }
    }

    /** Closes the connection, forgets the presence and prints that it shut down. */
    public static void discordShutdown() {
        synchronized (LOCK) {
            presence = null;
            handlers = null;
            initialized = false;
            System.out.println("[Discord RPC stand-in] shut down");
        }
    }

    // ---- Host side: not part of the library ----

    /** The last presence given, or null before any update or after shutdown. */
    public static DiscordRichPresence getPresence() {
        synchronized (LOCK) {
            return presence;
        }
    }

    /** Whether discordInitialize was called and discordShutdown has not been since. */
    public static boolean isInitialized() {
        synchronized (LOCK) {
            return initialized;
        }
    }
}
