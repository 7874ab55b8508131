package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Marker
public final class PermissionedCommand extends CommandBase {
    private final String permission;
    private final CommandRegistrar handler;

    @Override
    public String getPermission() {
        return this.permission;
    }

    public PermissionedCommand(@NotNull String name, @Nullable String permission, @NotNull CommandRegistrar handler) {
        super(name, handler.context);
        this.permission = permission;
        this.handler = handler;
    }

    @Override
    public void execute(@NotNull Sender sender, @NotNull String[] args) {
        this.handler.dispatch(sender, getName(), args);
    }
}
