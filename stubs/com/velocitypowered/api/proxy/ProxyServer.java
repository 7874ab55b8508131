// Stand-in for the Velocity API: only the members welsara calls.
package com.velocitypowered.api.proxy;

import java.util.Collection;

import com.velocitypowered.api.command.CommandManager;
import com.velocitypowered.api.event.EventManager;
import com.velocitypowered.api.plugin.PluginManager;
import com.velocitypowered.api.proxy.config.ProxyConfig;
import com.velocitypowered.api.scheduler.Scheduler;

public interface ProxyServer {
    Collection<Player> getAllPlayers();

    ConsoleCommandSource getConsoleCommandSource();

    PluginManager getPluginManager();

    EventManager getEventManager();

    CommandManager getCommandManager();

    Scheduler getScheduler();

    ProxyConfig getConfiguration();
}
