package welsara;

import org.jetbrains.annotations.Nullable;

interface ScopeMatcher {
   // Whether a punishment's server scope covers a server (either side may be "*" or a pattern such as "lobby*")
   boolean matches(@Nullable String scope, @Nullable String server);
}
