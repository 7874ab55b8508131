package welsara;

import org.jetbrains.annotations.Nullable;

// Server-scope helpers around one shared TargetResolver
final class ServerScopes {
   protected static final ServerScopes INSTANCE = new ServerScopes();
   /**
    * The resolvers and the scope matcher below are all this one object, so they share its state.
    */
   protected static final TargetResolver DEFAULT = new TargetResolver();
   protected static final TargetResolver servers = DEFAULT;
   protected static final TargetResolver targets = DEFAULT;
   protected static final ScopeMatcher scopeMatcher = DEFAULT;

   // A blank target or "*" means every server
   public final boolean isBlank(@Nullable String target) {
      // Null counts as blank too; any other non-blank text is left to DEFAULT.matches.
      return target == null || target.isBlank() || DEFAULT.matches(target);
   }

   private ServerScopes() {
   }
}
