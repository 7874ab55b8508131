/*
 * Holds a port, host and user for a connection. Host and user can be replaced through setters,
 * while the port is fixed at construction. isValid requires host and user to be non-null and the
 * port to be at most 65535, and isInvalid is its negation. equals and hashCode both use all three
 * fields, so a setter call changes the hash of an instance that may already be a key in a hash map
 * or set.
 */
package welsara;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;

final class ConnectionTarget {
    private final long port;
    @Nullable
    private String host;
    @Nullable
    private String user;

    public final long getPort() {
        return this.port;
    }

    public final boolean isValid() {
        // Only an upper bound is checked on the port: 65535 passes and 65536 fails.
        return this.host != null && this.user != null && this.port <= (long)0xFFFF;
    }

    @Override
    public String toString() {
        // Returns only the host. Objects.toString yields the text null for a null host, so the
        // result is never null.
        return Objects.toString(this.host);
    }

    @Nullable
    public final String getHost() {
        return this.host;
    }

    public final boolean isInvalid() {
        return !this.isValid();
    }

    public ConnectionTarget(long port, @Nullable String host, @Nullable String user) {
        this.port = port;
        this.host = host;
        this.user = user;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ConnectionTarget)) {
            return false;
        }
        ConnectionTarget connectionTarget = (ConnectionTarget)object;
        if (!(this.port == connectionTarget.port)) {
            return false;
        }
        if (!Preconditions.equalsSafe(this.host, connectionTarget.host)) {
            return false;
        }
        return Preconditions.equalsSafe(this.user, connectionTarget.user);
    }

    @Nullable
    public final String getUser() {
        return this.user;
    }

    public final void setUser(@Nullable String string) {
        this.user = string;
    }

    @Override
    public int hashCode() {
        // Combines Long.hashCode of the port with host and user using multiplier 31, and a null
        // field adds 0. For example, port 1 with both strings null gives (1*31+0)*31+0 = 961.
        int n = Long.hashCode(this.port);
        n = n * 31 + (this.host != null ? this.host.hashCode() : 0);
        n = n * 31 + (this.user != null ? this.user.hashCode() : 0);
        return n;
    }

    public final void setHost(@Nullable String string) {
        this.host = string;
    }
}
