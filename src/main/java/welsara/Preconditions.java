package welsara;

import kotlin.jvm.internal.Intrinsics;

// Kotlin's Intrinsics: null checks and equality.
class Preconditions {
   Preconditions() {
   }

   /**
    * Throws when value is null, naming expression in the message.
    */
   public static final void checkNotNull(Object value, String expression) {
      Intrinsics.checkNotNullExpressionValue(value, expression);
   }

   public static final void checkNotNull(Object value) {
      Intrinsics.checkNotNull(value);
   }

   public static final void requireNonNull(Object value) {
      Intrinsics.checkNotNull(value);
   }

   /**
    * Parameter form: a null value throws, naming the parameter.
    */
   public static final void checkNotNullNamed(Object value, String name) {
      Intrinsics.checkNotNullParameter(value, name);
   }

   /**
    * Null-safe: two nulls are equal, otherwise first.equals(second) decides.
    */
   public static final boolean equalsSafe(Object first, Object second) {
      return Intrinsics.areEqual(first, second);
   }

   public static final int compareInts(int first, int second) {
      return Intrinsics.compare(first, second);
   }

   /**
    * Always throws, for a lateinit property that is read before it is set.
    */
   public static final void failQuoted(String propertyName) {
      Intrinsics.throwUninitializedPropertyAccessException(propertyName);
   }
}
