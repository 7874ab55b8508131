package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One action as a command. Running it hands its own name and the raw args to the registry's
 * dispatch.
 */
@Marker
public final class BungeeActionCommand extends CommandBase {
    private final String permission;
    private final BungeeCommandRegistry handler;

    @Override
    public String getPermission() {
        return this.permission;
    }

    public BungeeActionCommand(@NotNull String name, @Nullable String permission, @NotNull BungeeCommandRegistry handler) {
        super(name, handler.context);
        this.permission = permission;
        this.handler = handler;
    }

    @Override
    public void execute(@NotNull Sender sender, @NotNull String[] args) {
        this.handler.dispatch(sender, getName(), args);
    }
}
