// Stand-in for the Bukkit API: only the members welsara calls.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class SignChangeEvent extends Event implements Cancellable {
    private final Player player;
    private final String[] lines;
    private boolean cancel;

    public SignChangeEvent(Player player, String[] lines) {
        this.player = player;
        this.lines = lines;
    }

    public final Player getPlayer() {
        return this.player;
    }

    public String[] getLines() {
        return this.lines;
    }

    public boolean isCancelled() {
        return this.cancel;
    }

    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
