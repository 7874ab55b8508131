// Stand-in for the Velocity API: only the members welsara calls.
package com.velocitypowered.api.proxy.server;

public interface RegisteredServer {
    ServerInfo getServerInfo();
}
