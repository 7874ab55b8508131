/*
 * Filters punishment records, keeping each one that the session's matcher finds applies to any of
 * the given senders.
 */
package welsara;

import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

public final class SubjectFilter implements Predicate {
    
    protected final JdbcSession context;
    protected final Sender[] subjects;

    public SubjectFilter(JdbcSession context, Sender[] subjects) {
        this.context = context;
        this.subjects = subjects;
    }

    @Override
    public boolean test(Object record) {
        // The raw Predicate accepts any Object, so an argument that is not a PunishmentRecord
        // fails with ClassCastException.
        return matches((PunishmentRecord) record);
    }

    public final boolean matches(@NotNull PunishmentRecord record) {
        // The matcher is fetched from the session on each test rather than stored.
        return context.getMatcher().matchesAny(subjects, record);
    }
}
