/*
 * Immutable pair of a nullable name and UUID, with equality and hash based on both fields.
 * toString places the two values between three decoded strings held in a static array. The static
 * initializer fills that array when the class is initialized, before any instance can call
 * toString. isSelf compares this instance with the entry returned by NilUuidHolder.getNilEntry.
 */
package welsara;

import java.util.UUID;

import org.jetbrains.annotations.Nullable;

final class PlayerIdentity {
    @Nullable
    private final String name;
    @Nullable
    private final UUID uuid;
    /**
     * Filled once by initDelimiters. toString reads indexes 0, 1 and 2, so the array must keep
     * three entries.
     */
    private static String[] delimiters;

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final UUID getUuid() {
        return this.uuid;
    }

    public final boolean isSelf() {
        return Preconditions.equalsSafe(this, NilUuidHolder.getNilEntry());
    }

    public PlayerIdentity(@Nullable String name, @Nullable UUID uuid) {
        this.name = name;
        this.uuid = uuid;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PlayerIdentity)) {
            return false;
        }
        PlayerIdentity playerIdentity = (PlayerIdentity)object;
        if (!Preconditions.equalsSafe(this.name, playerIdentity.name)) {
            return false;
        }
        return Preconditions.equalsSafe(this.uuid, playerIdentity.uuid);
    }

    @Override
    public int hashCode() {
        // Uses the same multiplier-31 scheme as ConnectionTarget, so a null name and a null UUID
        // together hash to 0.
        int n = this.name != null ? this.name.hashCode() : 0;
        n = n * 31 + (this.uuid != null ? this.uuid.hashCode() : 0);
        return n;
    }

    // Decodes the pieces that toString puts around the name and the UUID.
    private static void initDelimiters() {
        delimiters = new String[]{StringDecoder.decode("", 538667412), StringDecoder.decode("", -1583450181), StringDecoder.decode("", 477082258)};
    }

    @Override
    public String toString() {
        return delimiters[0] + this.name + delimiters[1] + this.uuid + delimiters[2];
    }

    static {
        PlayerIdentity.initDelimiters();
    }
}
