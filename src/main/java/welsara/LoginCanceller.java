/*
 * Sets a cancel reason on a BungeeCord LoginEvent; any other object passed in is left untouched.
 */
package welsara;

import net.md_5.bungee.api.event.LoginEvent;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

final class LoginCanceller {

   public final void cancelLogin(@NotNull Object o, @NotNull CharSequence reason) {
      if (o instanceof LoginEvent) {
         ((LoginEvent)o).setCancelReason(reason.toString());
      }

   }

   /**
    * The only constructor reachable from outside, because the no-argument one is private.
    */
   public LoginCanceller(DefaultConstructorMarker marker) {
      this();
   }

   private LoginCanceller() {
   }
}
