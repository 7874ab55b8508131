/*
 * Turns punishment records into API entries and delivers them, along with broadcast messages, to
 * the listeners registered with Events. Each dispatch method reads the current listener
 * collection, returns early when it is empty, and otherwise schedules a task on the plugin
 * carrying the listeners and the data. The notify methods call one listener and route any
 * Throwable it raises to logError, so a failing listener is logged instead of propagated. One
 * shared instance is built in the static initializer after the message table.
 */
package welsara;

import java.util.Collection;
import java.util.Locale;

import welsara.api.Entry;
import welsara.api.Events;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class EventNotifier {
   protected static final EventNotifier instance;
   private static String[] messages;

   public final Entry toEntry(@NotNull PunishmentRecord record) {
      long id = record.getId();
      String type = record.getType().toString();
      return new EntryData(id, type.toLowerCase(Locale.ENGLISH), record.getUuid(), record.getIp(), record.getReason().toString(),
            record.getExecutorUuid(), record.getExecutorName(), record.getRemovedByUuid(), record.getRemovedByName(),
            record.getRemovedByReason(), record.getDateStart(), record.getDateEnd(), record.getServerScope(),
            record.getServerOrigin(), record.isSilent(), record.isIpban(), record.isActive());
   }

   public final void notifyBroadcastSent(@NotNull Events.Listener listener, @NotNull String message, @Nullable String type) {
      try {
         listener.broadcastSent(message, type);
      } catch (Throwable e) {
         this.logError(PluginAccess.INSTANCE.getPlugin(), e);
      }
   }

   public final void notifyEntryAdded(@NotNull Events.Listener listener, @NotNull Entry entry) {
      try {
         listener.entryAdded(entry);
      } catch (Throwable e) {
         this.logError(PluginAccess.INSTANCE.getPlugin(), e);
      }
   }

   public final void dispatchBroadcast(@NotNull BukkitPlugin plugin, @NotNull String message, @Nullable String type) {
      Collection listeners = this.getListeners();
      if (!listeners.isEmpty()) {
         plugin.schedule(new BroadcastTask(listeners, plugin, message, type));
      }
   }

   private static final void initMessages() {
      messages = new String[]{StringDecoder.decode("", 737135003),
            StringDecoder.decode("", -1851697064),
            StringDecoder.decode("", 260919855),
            StringDecoder.decode("", 327320736)};
   }

   private final Collection getListeners() {
      // Casts to EventsImpl, so Events.get() must return that implementation or this throws
      // ClassCastException.
      return (Collection) ((EventsImpl) Events.get()).getListeners();
   }

   public final void dispatchEntryRemoved(@NotNull BukkitPlugin plugin, @NotNull PunishmentRecord record) {
      Collection listeners = this.getListeners();
      if (!listeners.isEmpty()) {
         // The entry is built only when some listener exists, so no conversion work happens
         // otherwise.
         Entry entry = instance.toEntry(record);
         plugin.schedule(new EntryRemovedTask(listeners, entry));
      }
   }

   public final void notifyEntryRemoved(@NotNull Events.Listener listener, @NotNull Entry entry) {
      try {
         listener.entryRemoved(entry);
      } catch (Throwable e) {
         this.logError(PluginAccess.INSTANCE.getPlugin(), e);
      }
   }

   private EventNotifier() {
   }

   public final void logError(@NotNull BukkitPlugin plugin, @NotNull Throwable error) {
      plugin.getLogger().severe(messages[1]);
      // Exceptions get a second log line, while Errors and other throwables get only the first
      // line and the stack trace.
      if (error instanceof Exception) {
         plugin.getLogger().severe(messages[2]);
      }
      error.printStackTrace();
   }

   public final void dispatchEntryAdded(@NotNull BukkitPlugin plugin, @NotNull PunishmentRecord record) {
      Collection listeners = this.getListeners();
      if (!listeners.isEmpty()) {
         Entry entry = instance.toEntry(record);
         plugin.schedule(new EntryAddedTask(listeners, entry));
      }
   }

   static {
      initMessages();
      // Created after initMessages so the message table is ready before the instance can log
      // anything.
      instance = new EventNotifier();
   }
}
