// Stand-in for the Bukkit API: only the members welsara calls.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
