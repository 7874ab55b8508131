// Stand-in for the Velocity API: only the members welsara calls.
package com.velocitypowered.api.plugin;

public interface PluginContainer {
    PluginDescription getDescription();
}
