// Stand-in for the Velocity API: only the members welsara calls.
package com.velocitypowered.api.proxy.server;

import java.util.Collection;

import com.velocitypowered.api.proxy.Player;

public interface RegisteredServer {
    ServerInfo getServerInfo();

    Collection<Player> getPlayersConnected();
}
