/*
 * A singleton no-argument Kotlin function that reports whether Registry.find returns an entry for
 * one fixed decoded key; invoke boxes that boolean.
 */
package welsara;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StorageCheck extends Lambda implements Function0 {
   protected static final StorageCheck INSTANCE;
   private static String[] strings;

   public final boolean isPresent() {
      return Registry.INSTANCE.find(strings[0]) != null;
   }

   @Override
   public Object invoke() {
      return this.isPresent();
   }

   private static final void initStrings() {
      String[] values = new String[]{StringCipher.decrypt("", -1586886414)};
      strings = values;
   }

   StorageCheck() {
      super(0);
   }

   static {
      // The strings are loaded before INSTANCE is assigned, so any holder of INSTANCE finds the
      // key already set.
      initStrings();
      INSTANCE = new StorageCheck();
   }
}
