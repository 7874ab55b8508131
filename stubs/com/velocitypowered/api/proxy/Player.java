// Stand-in for the Velocity API: only the members welsara calls.
package com.velocitypowered.api.proxy;

import java.net.InetSocketAddress;
import java.util.Optional;
import java.util.UUID;

import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.proxy.messages.ChannelIdentifier;

import net.kyori.adventure.text.Component;

public interface Player extends CommandSource {
    String getUsername();

    UUID getUniqueId();

    InetSocketAddress getRemoteAddress();

    boolean isActive();

    Optional<ServerConnection> getCurrentServer();

    boolean sendPluginMessage(ChannelIdentifier identifier, byte[] data);

    void disconnect(Component reason);
}
