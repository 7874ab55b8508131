package welsara;

import org.jetbrains.annotations.Nullable;

// The server scope a command was given ("server:<name>"); ScopeArgument.resolver parses it
public final class ScopeArgument {
   /**
    * The same object as ServerScopes.DEFAULT, so scope parsing is shared.
    */
   public static final TargetResolver resolver = ServerScopes.DEFAULT;
   private final String value;

   /**
    * value may be null.
    */
   public ScopeArgument(@Nullable String value) {
      this.value = value;
   }

   @Nullable
   public final String getValue() {
      return this.value;
   }
}
