package welsara;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Error carrying a detail message; the no-argument form uses a default message.
 */
public final class StringError extends Error {
    private static String[] strings;

    static {
        initStrings();
    }

    private static void initStrings() {
        strings = new String[]{StringDecoder.decode("", -296736651),
                StringDecoder.decode("",
                477813243)};
    }

    /**
     * Constructs a new {@code StringError} with the specified detail message.
     *
     * @param message the detail message.
     */
    public StringError(@NotNull String message) {
        super(message);
    }

    /**
     * Constructs a new {@code StringError} with the default detail message.
     */
    public StringError() {
        this(null, 1, null);
    }

    public StringError(String message, int flags, DefaultConstructorMarker marker) {
        this((flags & 1) != 0 ? strings[1] : message);
    }
}
