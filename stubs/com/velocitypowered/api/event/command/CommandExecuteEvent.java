// Stand-in for the Velocity API: only the members welsara calls.
package com.velocitypowered.api.event.command;

import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.event.ResultedEvent;

public final class CommandExecuteEvent implements ResultedEvent<CommandExecuteEvent.CommandResult> {
    private final CommandSource commandSource;
    private final String command;
    private CommandResult result = CommandResult.allowed();

    public CommandExecuteEvent(CommandSource commandSource, String command) {
        this.commandSource = commandSource;
        this.command = command;
    }

    public CommandSource getCommandSource() {
        return this.commandSource;
    }

    public String getCommand() {
        return this.command;
    }

    @Override
    public CommandResult getResult() {
        return this.result;
    }

    @Override
    public void setResult(CommandResult result) {
        // Accepts null here; Velocity rejects a null result with NullPointerException.
        this.result = result;
    }

    public static final class CommandResult implements ResultedEvent.Result {
        private static final CommandResult ALLOWED = new CommandResult(true);
        private static final CommandResult DENIED = new CommandResult(false);
        private final boolean status;

        private CommandResult(boolean status) {
            this.status = status;
        }

        @Override
        public boolean isAllowed() {
            return this.status;
        }

        public static CommandResult allowed() {
            return ALLOWED;
        }

        public static CommandResult denied() {
            return DENIED;
        }
    }
}
