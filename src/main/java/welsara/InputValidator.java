package welsara;

import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

// Checks of typed arguments: NUMERIC = digits only (a punishment id)
final class InputValidator {
   public static final InputValidator NUMERIC = new InputValidator("\\d+");
   private final Pattern pattern;

   public final boolean isValid(@NotNull String input) {
      return this.pattern.matcher(input).matches();
   }

   private InputValidator(String regex) {
      this.pattern = Pattern.compile(regex);
   }
}
