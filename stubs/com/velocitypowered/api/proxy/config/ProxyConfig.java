// Stand-in for the Velocity API: only the members welsara calls.
package com.velocitypowered.api.proxy.config;

public interface ProxyConfig {
    boolean isOnlineMode();
}
