package welsara;

import java.util.function.Predicate;

/**
 * A predicate matching a command by its name; INSTANCE is the shared one.
 */
final class PunishCommandFilter implements Predicate {
    protected static final PunishCommandFilter INSTANCE;
    private static String[] strings;

    public final boolean matches(Command command) {
        // A null command throws before the name is compared.
        Preconditions.checkNotNull(command, strings[0]);
        return Preconditions.equalsSafe(command.getName(), strings[1]);
    }

    @Override
    public boolean test(Object object) {
        return matches((Command) object);
    }

    private static final void initStrings() {
        strings = new String[]{
                StringDecoder.decode("", 42207523),
                StringDecoder.decode("", 1734736141)
        };
    }

    static {
        // The strings are filled before INSTANCE is made, so matches never reads an empty table.
        initStrings();
        INSTANCE = new PunishCommandFilter();
    }
}
