package welsara;

import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

import kotlin.KotlinNothingValueException;

public final class ToggleNotifyCommand extends CommandBase {
    private static String[] strings;

    static {
        initStrings();
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    public ToggleNotifyCommand(@NotNull BukkitPlugin context) {
        super(strings[0], context);
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -948670196)};
    }

    @Override
    public void execute(@NotNull Sender sender, @NotNull String[] args) {
        // Non-players get neither a message nor a change.
        if (sender.isPlayer()) {
            if (getSettings().toggledPlayers.contains(sender.getUniqueId())) {
                getSettings().toggledPlayers.remove(sender.getUniqueId());
                // The set is swapped for EmptySet.INSTANCE when emptied and replaced by a new
                // concurrent set before the first add, so the empty check at 612 must stay before
                // the add.
                if (getSettings().toggledPlayers.isEmpty()) {
                    getSettings().toggledPlayers = EmptySet.INSTANCE;
                }
                AbstractTask.chat.send(Messages.disabled);
                throw new KotlinNothingValueException();
            }
            if (getSettings().toggledPlayers.isEmpty()) {
                getSettings().toggledPlayers = Collections.newSetFromMap(new ConcurrentHashMap());
            }
            getSettings().toggledPlayers.add(sender.getUniqueId());
            AbstractTask.chat.send(Messages.enabled);
            throw new KotlinNothingValueException();
        }
    }
}
