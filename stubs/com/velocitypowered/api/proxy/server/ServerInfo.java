// Stand-in for the Velocity API: only the members welsara calls.
package com.velocitypowered.api.proxy.server;

import java.net.InetSocketAddress;

public final class ServerInfo {
    private final String name;
    private final InetSocketAddress address;

    /**
     * Null name or address is kept here; Velocity throws.
     */
    public ServerInfo(String name, InetSocketAddress address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return this.name;
    }

    public InetSocketAddress getAddress() {
        return this.address;
    }
}
