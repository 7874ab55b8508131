// Stand-in for the Velocity API: only the members welsara calls.
package com.velocitypowered.api.proxy;

import java.net.InetSocketAddress;

public interface InboundConnection {
    InetSocketAddress getRemoteAddress();

    boolean isActive();
}
