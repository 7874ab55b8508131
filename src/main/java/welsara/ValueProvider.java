package welsara;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ValueProvider extends Lambda implements Function0 {
   protected final Settings2 context;

   @Override
   public final Object invoke() {
      return Settings2.query(this.context, Table.DEFAULT, null, false, 6, null);
   }

   ValueProvider(Settings2 context) {
      super(0);
      this.context = context;
   }
}
