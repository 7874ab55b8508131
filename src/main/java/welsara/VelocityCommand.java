package welsara;

import com.velocitypowered.api.command.SimpleCommand;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Priority(2)
@CommandMarker
public class VelocityCommand implements Command, SimpleCommand {
    private final Command delegate;
    private final String permission;
    private final BukkitPlugin plugin;
    private final String[] aliases;

    public void executeInvocation(SimpleCommand.Invocation invocation) {
        // The source is turned into a Sender before the command runs.
        this.executeCommand(this.plugin.toPlayer(invocation.source()), invocation.arguments());
    }

    public void executeCommand(@NotNull Sender player, String[] args) {
        try {
            this.plugin.getRegistry().execute(this.delegate, player, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public @Nullable String getPermission() {
        return this.permission;
    }

    @Override
    public void execute(SimpleCommand.Invocation invocation) {
        this.executeInvocation(invocation);
    }

    @NotNull
    public List suggest(@NotNull Sender player, String[] args) {
        // This wrapper is passed, not the delegate, along with the delegate's name.
        return this.plugin.getRegistry().suggest(this, this.getName(), player, args);
    }

    public VelocityCommand(Command delegate, String permission, BukkitPlugin plugin, String[] aliases) {
        this.delegate = delegate;
        this.permission = permission;
        this.plugin = plugin;
        this.aliases = aliases;
    }

    @Override
    public boolean hasPermission(SimpleCommand.Invocation invocation) {
        return this.checkPermission(invocation);
    }

    @Override
    public String getName() {
        return this.delegate.getName();
    }

    public boolean checkPermission(SimpleCommand.Invocation invocation) {
        String permission = this.getPermission();
        // A null permission lets every source run the command.
        if (permission == null) {
            return true;
        }
        return invocation.source().hasPermission(permission);
    }

    @Override
    public List suggest(SimpleCommand.Invocation invocation) {
        return this.suggest(this.plugin.toPlayer(invocation.source()), invocation.arguments());
    }

    public String[] getAliases() {
        // The array itself is returned, so a caller's changes to it are seen here.
        return this.aliases;
    }
}
