/*
 * Delivers one broadcast message, with a type that may be null, to each listener in the collection
 * through EventNotifier when the task runs.
 */
package welsara;

import java.util.Collection;

import welsara.api.Events;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class BroadcastTask implements Runnable {
   private final Collection listeners;
   private final String message;
   private final String type;

   public BroadcastTask(@NotNull Collection listeners, @NotNull BukkitPlugin plugin, @NotNull String message, @Nullable String type) {
      this.listeners = listeners;
      this.message = message;
      this.type = type;
   }

   @Override
   public void run() {
      // An element that is not a listener throws ClassCastException and skips the remaining
      // listeners.
      for (Object listener : this.listeners) {
         EventNotifier.instance.notifyBroadcastSent((Events.Listener) listener, this.message, this.type);
      }
   }
}
