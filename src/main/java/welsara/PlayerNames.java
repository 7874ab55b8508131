package welsara;

import org.jetbrains.annotations.NotNull;

final class PlayerNames {
   @NotNull
   public static final String of(@NotNull Sender sender) {
      return sender.getName();
   }

   /**
    * Only static access; the private constructor keeps the class from being instantiated.
    */
   private PlayerNames() {
   }
}
