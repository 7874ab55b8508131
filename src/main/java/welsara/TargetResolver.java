package welsara;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class TargetResolver implements ScopeMatcher {

   // "*" (or no scope) is the global scope
   public final boolean matches(@Nullable String scope) {
      return scope == null || scope.equals("*");
   }

   /**
    * Any '*' anywhere makes a wildcard, e.g. "lobby*" or "*-eu".
    */
   public final boolean isSpecialTarget(@NotNull String target) {
      return target.indexOf('*') >= 0;
   }

   // Names that cannot be a server name because scopes use them
   public final boolean isReserved(@Nullable String name) {
      // Null, blank, wildcard or comma-holding names are reserved; e.g. "a,b" cannot be a server
      // name.
      return name == null || name.isBlank() || this.isSpecialTarget(name) || name.indexOf(',') >= 0;
   }

   @Override
   public boolean matches(@Nullable String scope, @Nullable String server) {
      // The null and "*" tests come first, so equalsIgnoreCase never runs on a null scope.
      if (this.matches(scope) || this.matches(server) || scope.equalsIgnoreCase(server)) {
         return true;
      }
      // Either side may hold the wildcard.
      return this.matchesPattern(scope, server) || this.matchesPattern(server, scope);
   }

   public final boolean isSameTarget(@Nullable String scope, @Nullable String server) {
      return this.matches(scope, server);
   }

   // ScopeArgument.resolver: takes the "server:<name>" argument out of a command's arguments (empty name = defaultTarget)
   @NotNull
   public final ScopeArgument parse(@NotNull Sender sender, @NotNull java.util.List args, boolean remove, @Nullable String defaultTarget) {
      java.util.Iterator iterator = args.iterator();
      while (iterator.hasNext()) {
         String arg = (String) iterator.next();
         // The prefix is matched in any case; only the first "server:" argument counts, and later
         // ones stay in the list.
         if (arg.toLowerCase(Locale.ENGLISH).startsWith("server:")) {
            if (remove) {
               iterator.remove();
            }
            String name = arg.substring("server:".length());
            return new ScopeArgument(name.isEmpty() ? defaultTarget : name);
         }
      }
      // No argument gives a null name, while a bare "server:" gives defaultTarget.
      return new ScopeArgument(null);
   }

   // ScopeArgument.resolver: the scope a command acts on when none is given: the sender's current server on a proxy, else defaultTarget, else fallback
   @NotNull
   public final String resolveTarget(@NotNull Sender sender, @NotNull String fallback, @Nullable String defaultTarget) {
      // The console never has a current server, so it falls to defaultTarget or fallback.
      String server = sender.isConsole() ? null : sender.getServerName();
      if (server != null && !server.isEmpty()) {
         return server;
      }
      return defaultTarget == null || defaultTarget.isEmpty() ? fallback : defaultTarget;
   }

   private final boolean matchesPattern(String pattern, String name) {
      if (!this.isSpecialTarget(pattern)) {
         return false;
      }
      // Each '*' becomes ".*" and the rest is quoted literally; "lobby*" gives \Qlobby\E.*\Q\E,
      // which matches "lobby-2". The whole lower-cased name must match.
      StringBuilder regex = new StringBuilder();
      // The -1 limit keeps empty parts, so a leading or trailing '*' is not lost.
      for (String part : pattern.toLowerCase(Locale.ENGLISH).split("\\*", -1)) {
         if (regex.length() > 0) {
            regex.append(".*");
         }
         regex.append(java.util.regex.Pattern.quote(part));
      }
      return name.toLowerCase(Locale.ENGLISH).matches(regex.toString());
   }
}
