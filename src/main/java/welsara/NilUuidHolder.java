/*
 * Hands out one shared PlayerIdentity whose UUID has both halves zero and whose first field is
 * null.
 */
package welsara;

import java.util.UUID;

final class NilUuidHolder {
   private static final UUID NIL_UUID = new UUID(0L, 0L);
   private static final PlayerIdentity NIL_ENTRY = new PlayerIdentity(null, NilUuidHolder.NIL_UUID);

   public static final PlayerIdentity getNilEntry() {
      return NIL_ENTRY;
   }
}
