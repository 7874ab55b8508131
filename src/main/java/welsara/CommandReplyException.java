package welsara;

import org.jetbrains.annotations.Nullable;

// Carries a command's answer (a message for its sender) out of the command body
final class CommandReplyException extends RuntimeException {
   private final Object value;

   @Nullable
   public final Object getValue() {
      return this.value;
   }

   public CommandReplyException(@Nullable Object value) {
      // No message, cause, suppression or stack trace: it only carries the answer, so throwing it
      // stays cheap.
      super(null, null, false, false);
      this.value = value;
   }
}
