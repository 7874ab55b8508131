package welsara;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

// Kotlin's throwers for a `when` without a matching branch and for `!!` on null; StorageCheck's class-path lookup.
final class Registry {
   protected static final Registry INSTANCE = new Registry();

   public static final void unreachable() {
      throw new NoWhenBranchMatchedException();
   }

   public static final void fail() {
      unreachable();
   }

   public static final void get() {
      Intrinsics.throwNpe();
   }

   // The class of that name, or null when it is not on the class path.
   public final Object find(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         return null;
      }
   }
}
