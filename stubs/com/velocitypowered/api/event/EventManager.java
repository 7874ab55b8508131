// Stand-in for the Velocity API: only the members welsara calls.
package com.velocitypowered.api.event;

public interface EventManager {
    void register(Object plugin, Object listener);

    void unregisterListeners(Object plugin);

    void unregisterListener(Object plugin, Object listener);
}
