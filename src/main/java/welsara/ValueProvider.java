/*
 * A no-argument Kotlin function that, each time it is invoked, runs JdbcSession.query on the
 * stored session for Table.DEFAULT and returns the result unchanged.
 */
package welsara;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ValueProvider extends Lambda implements Function0 {
   protected final JdbcSession context;

   @Override
   public final Object invoke() {
      return JdbcSession.query(this.context, Table.DEFAULT, null, false, 6, null);
   }

   ValueProvider(JdbcSession context) {
      super(0);
      this.context = context;
   }
}
