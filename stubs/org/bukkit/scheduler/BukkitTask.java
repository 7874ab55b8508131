// Stand-in for the Bukkit API: only the members welsara calls.
package org.bukkit.scheduler;

public interface BukkitTask {
}
