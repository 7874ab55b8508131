package welsara;

import org.jetbrains.annotations.Nullable;

// The server scope a command was given ("server:<name>"); BanCommand.resolver parses it
public final class BanCommand {
   public static final TargetResolver resolver = Comparators.DEFAULT;
   private final String value;

   public BanCommand(@Nullable String value) {
      this.value = value;
   }

   @Nullable
   public final String getValue() {
      return this.value;
   }
}
