package welsara;

import kotlin.jvm.functions.Function1;

// A one-argument function (Kotlin Function1); write, accept and format run invoke.
interface ValueFormatter extends Function1 {
   /**
    * All three forward to invoke, so overriding invoke changes each of them.
    */
   default Object write(Object value) {
      return this.invoke(value);
   }

   default Object accept(Object value) {
      return this.invoke(value);
   }

   default Object format(Object value) {
      return this.invoke(value);
   }
}
