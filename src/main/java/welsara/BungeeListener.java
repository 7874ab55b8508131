package welsara;

import net.md_5.bungee.api.plugin.Listener;

// a listener BungeePlugin registers with the proxy
interface BungeeListener extends PluginListener, Listener {
}
