// Stand-in for the Bukkit API: only the members welsara calls.
package org.bukkit.event;

public class EventException extends Exception {
    public EventException(Throwable cause) {
        super(cause);
    }
}
