// Stand-in for the Velocity API: only the members welsara calls.
package com.velocitypowered.api.command;

import java.util.Collection;

public interface CommandMeta {
    Collection<String> getAliases();

    interface Builder {
        Builder aliases(String... aliases);

        CommandMeta build();
    }
}
