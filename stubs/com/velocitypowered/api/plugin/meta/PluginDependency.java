// Stand-in for the Velocity API: only the members welsara calls.
package com.velocitypowered.api.plugin.meta;

public final class PluginDependency {
    private final String id;

    /**
     * Velocity's constructor also takes version and optional, and rejects empty ids.
     */
    public PluginDependency(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }
}
