/*
 * Sends a stored message through the messenger when run, but only if a lookup with code 2 on the
 * parsed name fails. After sending, it schedules a follow-up task built from itself, but only when
 * notify was set and the database manager is enabled. The second send argument comes from a static
 * string table that is filled once when the class loads.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

public final class DelayedMessageTask extends MessageSender {
   private final String name;
   private final CharSequence message;
   private final boolean notify;
   private static String[] strings;

   @Override
   public void run() {
      if (!this.getMessenger().lookup((byte)2, Identifiers.parse(this.name))) {
         this.getMessenger().send(this.message, strings[0]);
         if (this.notify && this.getDatabaseManager().isEnabled()) {
            this.getDatabaseManager().schedule((ValueFormatter)(new DelayedNotifyTask(this)));
         }
      }

   }

   public final CharSequence getMessage() {
      return this.message;
   }

   public final String getName() {
      return this.name;
   }

   public DelayedMessageTask(@NotNull BukkitPlugin plugin, @NotNull String name, @NotNull CharSequence message, boolean notify) {
      super(plugin);
      this.name = name;
      this.message = message;
      this.notify = notify;
   }

   private static final void initStrings() {
      strings = new String[1];
      strings[0] = StringDecoder.decode("", -336405807);
   }

   static {
      // Runs before any instance exists, so strings[0] is set by the time run reads it.
      initStrings();
   }
}
