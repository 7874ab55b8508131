/*
 * Holds one queued write: its SQL text, the parameters to bind and an optional handler, all fixed
 * at construction.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// A write waiting in BatchWriter's queue.
final class QueuedStatement {
   private final String sql;
   private final Object[] parameters;
   private final ValueFormatter handler;

   @NotNull
   public final String getSql() {
      return this.sql;
   }

   @NotNull
   public final Object[] getParameters() {
      return this.parameters;
   }

   @Nullable
   public final ValueFormatter getHandler() {
      return this.handler;
   }

   /**
    * The parameter array is kept as passed, not copied, so changing it later changes what gets
    * written.
    */
   public QueuedStatement(@NotNull String sql, @NotNull Object[] parameters, @Nullable ValueFormatter handler) {
      this.sql = sql;
      this.parameters = parameters;
      this.handler = handler;
   }
}
