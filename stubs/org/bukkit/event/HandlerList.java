// Stand-in for the Bukkit API: only the members welsara calls.
package org.bukkit.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;

public class HandlerList {
    private static final List<HandlerList> allLists = new CopyOnWriteArrayList<>();
    private final List<RegisteredListener> handlers = new CopyOnWriteArrayList<>();

    public HandlerList() {
        allLists.add(this);
    }

    public void register(RegisteredListener listener) {
        this.handlers.add(listener);
    }

    /**
     * Listeners come in registration order here; Bukkit returns them sorted by priority.
     */
    public RegisteredListener[] getRegisteredListeners() {
        return this.handlers.toArray(new RegisteredListener[0]);
    }

    public static void unregisterAll(Plugin plugin) {
        for (HandlerList list : allLists) {
            list.handlers.removeIf(handler -> handler.getPlugin() == plugin);
        }
    }

    public static void unregisterAll(Listener listener) {
        for (HandlerList list : allLists) {
            list.handlers.removeIf(handler -> handler.getListener() == listener);
        }
    }
}
