package welsara;

import kotlin.Lazy;
import kotlin.LazyKt;

// The Kotlin object behind ObjectHolder's companion and its `by lazy` value (never set).
final class LazyHolder {
   protected static final ObjectHolder INSTANCE = new ObjectHolder(null);
   /**
    * lazyOf(null) is already initialized, so source() always yields null.
    */
   private static final Lazy SOURCE = LazyKt.lazyOf(null);

   public static final Lazy source() {
      return SOURCE;
   }
}
