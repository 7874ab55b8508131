package welsara;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;

// Kotlin's CollectionsKt/SetsKt.
class CollectionUtils {
   /**
    * Static wrappers over Kotlin's collection helpers; several names are aliases of one call.
    */
   CollectionUtils() {
   }

   public static final List emptyList() {
      return CollectionsKt.emptyList();
   }

   public static final List empty() {
      return emptyList();
   }

   public static final int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
      return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
   }

   /**
    * Same as collectionSizeOrDefault: a Collection's size, else defaultSize for other iterables.
    */
   public static final int sizeHint(Iterable iterable, int defaultSize) {
      return collectionSizeOrDefault(iterable, defaultSize);
   }

   public static final int capacityFor(Iterable iterable, int defaultSize) {
      return collectionSizeOrDefault(iterable, defaultSize);
   }

   public static final Set toSet(Iterable iterable) {
      return CollectionsKt.toSet(iterable);
   }

   public static final Set toMutableSet(Iterable iterable) {
      return CollectionsKt.toMutableSet(iterable);
   }

   public static final List toList(Iterable iterable) {
      return CollectionsKt.toList(iterable);
   }

   // mutableListOf: the server scope argument is taken out of the list (ScopeArgument.resolver.parse)
   public static final List listOf(Object[] elements) {
      return CollectionsKt.mutableListOf(elements);
   }

   /**
    * Read-only single-element list, unlike the mutable list of listOf(Object[]).
    */
   public static final List listOf(Object element) {
      return CollectionsKt.listOf(element);
   }

   public static final Set setOf(Object[] elements) {
      return SetsKt.setOf(elements);
   }

   public static final boolean addAll(Collection target, Iterable elements) {
      return CollectionsKt.addAll(target, elements);
   }

   // joinToString$default: bit i of mask set means argument i+2 takes Kotlin's default.
   public static final String joinToString$default(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
      // Bits 1, 2, 4, 8, 16 and 32 select defaults for separator, prefix, postfix, limit,
      // truncated and transform. For example, mask 9 uses ", " and no limit, and keeps the other
      // given values.
      if ((mask & 1) != 0) {
         separator = ", ";
      }
      if ((mask & 2) != 0) {
         prefix = "";
      }
      if ((mask & 4) != 0) {
         postfix = "";
      }
      if ((mask & 8) != 0) {
         // A negative limit joins every element, so truncated is never appended.
         limit = -1;
      }
      if ((mask & 16) != 0) {
         truncated = "...";
      }
      if ((mask & 32) != 0) {
         transform = null;
      }
      return CollectionsKt.joinToString(iterable, separator, prefix, postfix, limit, truncated, transform);
   }

   /**
    * Still applies the mask: pass 0 to use every argument as given.
    */
   public static final String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
      return joinToString$default(iterable, separator, prefix, postfix, limit, truncated, transform, mask, marker);
   }

   // Kotlin's inline forEach.
   public static final void forEach(Iterable iterable, Function1 action) {
      for (Object element : iterable) {
         action.invoke(element);
      }
   }

   public static final void forEachItem(Iterable iterable, Function1 action) {
      forEach(iterable, action);
   }
}
