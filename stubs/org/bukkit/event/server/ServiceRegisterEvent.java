// Stand-in for the Bukkit API: only the members welsara calls.
package org.bukkit.event.server;

import org.bukkit.event.Event;

public class ServiceRegisterEvent extends Event {
}
