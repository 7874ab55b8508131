// Stand-in for the Velocity API: only the members welsara calls.
package com.velocitypowered.api.command;

import java.util.concurrent.CompletableFuture;

public interface CommandManager {
    CommandMeta.Builder metaBuilder(String alias);

    void register(String alias, Command command, String... otherAliases);

    void register(CommandMeta meta, Command command);

    void unregister(String alias);

    CompletableFuture<Boolean> executeAsync(CommandSource source, String cmdLine);
}
