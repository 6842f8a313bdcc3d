// Stand-in for the Discord rich-presence library's DiscordEventHandlers, not the real library: holds the ready callback, which never fires here (no Discord client).
package net.arikia.dev.drpc;

public class DiscordEventHandlers {

    /** Called with the connected user once Discord is ready. */
    public interface ReadyCallback {
        void apply(DiscordUser user);
    }

    public ReadyCallback ready;

    public static class Builder {

        private final DiscordEventHandlers handlers = new DiscordEventHandlers();

        public Builder setReadyEventHandler(ReadyCallback callback) {
            handlers.ready = callback;
            return this;
        }

        public DiscordEventHandlers build() {
            return handlers;
        }
    }
}
