// Stand-in for the Velocity API: only the members welsara calls.
package com.velocitypowered.api.plugin;

import java.util.Collection;
import java.util.Optional;

import com.velocitypowered.api.plugin.meta.PluginDependency;

public interface PluginDescription {
    String getId();

    Optional<String> getName();

    Optional<String> getVersion();

    Collection<PluginDependency> getDependencies();
}
