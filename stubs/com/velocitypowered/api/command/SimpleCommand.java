// Stand-in for the Velocity API: only the members welsara calls.
package com.velocitypowered.api.command;

import java.util.List;

public interface SimpleCommand extends Command {
    void execute(Invocation invocation);

    List<String> suggest(Invocation invocation);

    boolean hasPermission(Invocation invocation);

    interface Invocation {
        CommandSource source();

        String[] arguments();
    }
}
