// Stand-in for the Bukkit API: only the members welsara calls.
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {
    Server getServer();
}
