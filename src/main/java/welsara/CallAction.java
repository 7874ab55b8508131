package welsara;

import kotlin.jvm.functions.Function0;

// A no-argument function (Kotlin Function0); invoke runs call().
interface CallAction extends Function0 {
   Object call();

   /**
    * Kotlin callers that invoke a Function0 run an implementation written against call().
    */
   @Override
   default Object invoke() {
      return this.call();
   }
}
