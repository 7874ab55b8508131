// Stand-in for the Bukkit API: only the members welsara calls.
package org.bukkit.entity;

import java.net.InetSocketAddress;

import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

import net.md_5.bungee.api.chat.BaseComponent;

public interface Player extends CommandSender, OfflinePlayer {
    String getDisplayName();

    InetSocketAddress getAddress();

    World getWorld();

    void kickPlayer(String message);

    void sendPluginMessage(Plugin source, String channel, byte[] message);

    default Spigot spigot() {
        Player player = this;
        return new Spigot() {
            @Override
            public void sendMessage(BaseComponent... components) {
                player.sendMessage(BaseComponent.toLegacyText(components));
            }
        };
    }

    class Spigot {
        /**
         * Does nothing here, where Spigot's base Spigot class throws
         * UnsupportedOperationException.
         */
        public void sendMessage(BaseComponent... components) {
        }
    }
}
