package welsara.api;

/**
 * PunishmentTemplate events for other plug-ins: register a {@link Listener} with {@code Events.get().register(listener)}.
 */
public abstract class Events {

    public static Events get() {
        // Returns EventsImpl.INSTANCE on every call, so register and unregister act on the same
        // instance.
        return welsara.EventsImpl.INSTANCE;
    }

    public abstract void register(Listener listener);

    public abstract void unregister(Listener listener);

    /**
     * Every method has an empty default, so a listener overrides only the events it needs.
     */
    public abstract static class Listener {
        public void entryAdded(Entry entry) {
        }

        public void entryRemoved(Entry entry) {
        }

        public void broadcastSent(String message, String type) {
        }
    }
}
