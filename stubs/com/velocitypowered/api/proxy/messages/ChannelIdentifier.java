// Stand-in for the Velocity API: only the members welsara calls.
package com.velocitypowered.api.proxy.messages;

public interface ChannelIdentifier {
    String getId();
}
