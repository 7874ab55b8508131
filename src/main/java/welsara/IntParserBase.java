package welsara;

import java.util.List;

import kotlin.text.StringsKt;

// The string functions of Kotlin's StringsKt facade (its ___StringsKt/__StringsKt parts), completed by StringUtils.
// A (mask, marker) pair is Kotlin's $default bridge:
// bit i of the mask set means the (i+1)-th parameter after the receiver takes its default.
class IntParserBase extends IntegerParser {
   IntParserBase() {
   }

   /**
    * Mask bit 2 marks ignoreCase as left out, which means a case-sensitive match.
    */
   public static final boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
      return StringsKt.contains(text, other, (mask & 2) == 0 && ignoreCase);
   }

   public static final boolean contains(CharSequence text, char c, boolean ignoreCase, int mask, Object marker) {
      return StringsKt.contains(text, c, (mask & 2) == 0 && ignoreCase);
   }

   public static final boolean contains$default(CharSequence text, char c, boolean ignoreCase, int mask, Object marker) {
      return contains(text, c, ignoreCase, mask, marker);
   }

   public static final boolean hasChar(CharSequence text, char c, boolean ignoreCase, int mask, Object marker) {
      return contains(text, c, ignoreCase, mask, marker);
   }

   public static final boolean startsWith(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
      return StringsKt.startsWith(text, prefix, (mask & 2) == 0 && ignoreCase);
   }

   public static final boolean endsWith(String text, String suffix, boolean ignoreCase, int mask, Object marker) {
      return StringsKt.endsWith(text, suffix, (mask & 2) == 0 && ignoreCase);
   }

   public static final boolean endsWith(CharSequence text, char c, boolean ignoreCase, int mask, Object marker) {
      return StringsKt.endsWith(text, c, (mask & 2) == 0 && ignoreCase);
   }

   /**
    * Bit 2 defaults startIndex to 0; bit 4 makes the search case-sensitive.
    */
   public static final int indexOf(CharSequence text, char c, int startIndex, boolean ignoreCase, int mask, Object marker) {
      return StringsKt.indexOf(text, c, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
   }

   /**
    * No bridge: every parameter must be given.
    */
   public static final int indexOfAny(CharSequence text, char[] chars, int startIndex, boolean ignoreCase) {
      return StringsKt.indexOfAny(text, chars, startIndex, ignoreCase);
   }

   /**
    * Bit 2 makes the split case-sensitive. Bit 4 sets limit to 0, which Kotlin treats as no limit.
    */
   public static final List split(CharSequence text, char[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
      return StringsKt.split(text, delimiters, (mask & 2) == 0 && ignoreCase, (mask & 4) != 0 ? 0 : limit);
   }

   public static final List split(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
      return StringsKt.split(text, delimiters, (mask & 2) == 0 && ignoreCase, (mask & 4) != 0 ? 0 : limit);
   }

   // substringBefore: the text before the first delimiter (the whole text, or missingValue, when there is none).
   public static final String split(String text, String delimiter, String missingValue, int mask, Object marker) {
      // substringBefore("a:b", ":") is "a". Without the delimiter, the result is text when bit 2
      // is set, else missingValue.
      return StringsKt.substringBefore(text, delimiter, (mask & 2) != 0 ? text : missingValue);
   }

   public static final String extractBefore(String text, String delimiter, String missingValue, int mask, Object marker) {
      return split(text, delimiter, missingValue, mask, marker);
   }

   /**
    * Bit 4 marks ignoreCase as left out; the replacement is then case-sensitive.
    */
   public static final String replace(String text, char oldChar, char newChar, boolean ignoreCase, int mask, Object marker) {
      return StringsKt.replace(text, oldChar, newChar, (mask & 4) == 0 && ignoreCase);
   }

   /**
    * Null when index is outside the text.
    */
   public static final Character charAtOrNull(CharSequence text, int index) {
      return StringsKt.getOrNull(text, index);
   }

   public static final boolean isBlank(CharSequence text) {
      return StringsKt.isBlank(text);
   }

   /**
    * length - 1, so -1 for an empty text.
    */
   public static final int lastIndex(CharSequence text) {
      return StringsKt.getLastIndex(text);
   }

   /**
    * Null-safe: two nulls are equal.
    */
   public static final boolean equals(String first, String second, boolean ignoreCase) {
      return StringsKt.equals(first, second, ignoreCase);
   }

   /**
    * Case-sensitive when ignoreCase is false, whatever the name.
    */
   public static final boolean equalsIgnoreCase(String first, String second, boolean ignoreCase) {
      return equals(first, second, ignoreCase);
   }

   public static final boolean matches(String first, String second, boolean ignoreCase) {
      return equals(first, second, ignoreCase);
   }

   /**
    * The first length characters, or the whole text if shorter. A negative length throws
    * IllegalArgumentException.
    */
   public static final String truncate(String text, int length) {
      return StringsKt.take(text, length);
   }

   public static final Integer parseInt(String text) {
      return parseDecimal(text);
   }

   public static final Double parseDouble(String text) {
      return parseDoubleOrNull(text);
   }
}
