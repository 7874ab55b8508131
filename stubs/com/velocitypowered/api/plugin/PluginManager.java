// Stand-in for the Velocity API: only the members welsara calls.
package com.velocitypowered.api.plugin;

import java.util.Collection;
import java.util.Optional;

public interface PluginManager {
    Optional<PluginContainer> getPlugin(String id);

    Collection<PluginContainer> getPlugins();

    Optional<PluginContainer> fromInstance(Object instance);
}
