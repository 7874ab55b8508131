package welsara;

import org.jetbrains.annotations.NotNull;

/**
 * Enabled flag plus name and value, neither of which is null per the annotations; all fields are
 * final.
 */
final class HoverMessage {
    public final boolean isEnabled() {
        return this.enabled;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    private final boolean enabled;
    @NotNull
    private final String name;
    @NotNull
    private final String value;

    public HoverMessage(boolean enabled, @NotNull String name, @NotNull String value) {
        this.enabled = enabled;
        this.name = name;
        this.value = value;
    }
}
