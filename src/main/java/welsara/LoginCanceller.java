package welsara;

import net.md_5.bungee.api.event.LoginEvent;

import org.jetbrains.annotations.NotNull;

final class LoginCanceller {

   public final void cancelLogin(@NotNull Object o, @NotNull CharSequence reason) {
      if (o instanceof LoginEvent) {
         ((LoginEvent)o).setCancelReason(reason.toString());
      }

   }

   public LoginCanceller(ParserArgs marker) {
      this();
   }

   private LoginCanceller() {
   }
}
