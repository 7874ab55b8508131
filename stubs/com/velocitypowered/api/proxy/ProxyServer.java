// Stand-in for the Velocity API: only the members welsara calls.
package com.velocitypowered.api.proxy;

import java.util.Collection;
import java.util.Optional;
import java.util.UUID;

import com.velocitypowered.api.command.CommandManager;
import com.velocitypowered.api.event.EventManager;
import com.velocitypowered.api.plugin.PluginManager;
import com.velocitypowered.api.proxy.config.ProxyConfig;
import com.velocitypowered.api.proxy.server.RegisteredServer;
import com.velocitypowered.api.scheduler.Scheduler;

public interface ProxyServer {
    Optional<Player> getPlayer(String username);

    Optional<Player> getPlayer(UUID uuid);

    Collection<Player> getAllPlayers();

    Optional<RegisteredServer> getServer(String name);

    Collection<RegisteredServer> getAllServers();

    ConsoleCommandSource getConsoleCommandSource();

    PluginManager getPluginManager();

    EventManager getEventManager();

    CommandManager getCommandManager();

    Scheduler getScheduler();

    ProxyConfig getConfiguration();
}
