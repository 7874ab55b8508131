package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// ComponentParser's server pick from a JSON section: the first entry that is a number
final class ServerSelector {
   private final Dependency settings;
   private final String[] arguments;

   @Nullable
   public final Integer resolve() {
      for (String argument : this.arguments) {
         Integer value = RadixIntParser.parseInt(argument);
         if (value != null) {
            return value;
         }
      }
      return null;
   }

   public ServerSelector(@NotNull Dependency settings, @NotNull String[] arguments) {
      this.settings = settings;
      this.arguments = arguments;
   }
}
