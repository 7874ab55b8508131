/*
 * A two-argument Kotlin function that finds the next place in a text where any of the stored
 * characters occurs, starting from a given index and using the case flag. invoke casts its
 * arguments and hands them to indexOf, so passing anything other than a CharSequence and a Number
 * throws ClassCastException.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class CharSearcher extends Lambda implements Function2 {
   protected final char[] chars;
   protected final boolean ignoreCase;
   private static String[] strings;

   static {
      initStrings();
   }

   private static final void initStrings() {
      String[] values = new String[]{StringCipher.decrypt("", 1877275913)};
      strings = values;
   }

   @Nullable
   public final Pair indexOf(@NotNull CharSequence text, int startIndex) {
      // The decoded label from the static table is the parameter name the null check uses.
      Preconditions.checkNotNullNamed(text, strings[0]);
      int index = StringUtils.indexOfAny(text, this.chars, startIndex, this.ignoreCase);
      // A match always covers one character, so the pair is (index, 1). For example, a hit at 5
      // yields (5, 1), and any negative index yields null.
      return index < 0 ? null : TuplesKt.to(index, 1);
   }

   @Override
   public Object invoke(Object o, Object o1) {
      return this.indexOf((CharSequence)o, ((Number)o1).intValue());
   }

   CharSearcher(@NotNull char[] chars, boolean ignoreCase) {
      super(2);
      this.chars = chars;
      this.ignoreCase = ignoreCase;
   }
}
