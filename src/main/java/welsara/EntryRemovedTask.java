/*
 * Tells each listener in the collection, in iteration order, that an entry was removed, through
 * EventNotifier, when the task runs.
 */
package welsara;

import java.util.Collection;

import welsara.api.Entry;
import welsara.api.Events;

import org.jetbrains.annotations.NotNull;

final class EntryRemovedTask implements Runnable {
   private final Collection listeners;
   private final Entry entry;

   public EntryRemovedTask(@NotNull Collection listeners, @NotNull Entry entry) {
      this.listeners = listeners;
      this.entry = entry;
   }

   @Override
   public void run() {
      // Elements are cast to Events.Listener; any other element throws ClassCastException and
      // stops the remaining notifications.
      for (Object listener : this.listeners) {
         EventNotifier.instance.notifyEntryRemoved((Events.Listener) listener, this.entry);
      }
   }
}
