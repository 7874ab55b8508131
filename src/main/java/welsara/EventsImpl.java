/*
 * Holds the shared API listeners in a copy-on-write list, so tasks that iterate it see a stable
 * snapshot while others register or leave.
 */
package welsara;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

import welsara.api.Events;

import org.jetbrains.annotations.NotNull;

public final class EventsImpl extends Events {
   public static final EventsImpl INSTANCE = new EventsImpl();
   private final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

   @NotNull
   public final Collection<Events.Listener> getListeners() {
      return (Collection<Events.Listener>) this.listeners;
   }

   @Override
   public void register(@NotNull Events.Listener listener) {
      // addIfAbsent keeps a listener from being added twice, so it gets each event only once.
      this.listeners.addIfAbsent(listener);
   }

   @Override
   public void unregister(@NotNull Events.Listener listener) {
      this.listeners.remove(listener);
   }

   private EventsImpl() {
   }
}
