package welsara;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

// Kotlin's ArraysKt.
class ArrayUtils {
   ArrayUtils() {
   }

   public static final <T> T first(T[] array) {
      // An empty array yields null rather than an exception.
      return ArraysKt.firstOrNull(array);
   }

   public static final <T> T getFirstElement(T[] array) {
      return first(array);
   }

   public static final <T> T last(T[] array) {
      return ArraysKt.lastOrNull(array);
   }

   public static final <T> T get(T[] array, int index) {
      // An index out of range, negative included, yields null.
      return ArraysKt.getOrNull(array, index);
   }

   public static final <T> T elementAt(T[] array, int index) {
      return get(array, index);
   }

   public static final boolean contains(Object[] array, Object element) {
      return ArraysKt.contains(array, element);
   }

   public static final List asList(Object[] array) {
      return ArraysKt.asList(array);
   }

   // joinToString$default: bit i of mask set means argument i+2 takes Kotlin's default.
   public static final String joinToString(Object[] array, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
      // The mask is passed through unchanged, so defaults resolve as in Kotlin's joinToString.
      return CollectionUtils.joinToString$default(ArraysKt.asList(array), separator, prefix, postfix, limit, truncated, transform, mask, marker);
   }
}
