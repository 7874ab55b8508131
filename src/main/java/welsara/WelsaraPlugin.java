package welsara;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

// The core as BungeePlugin implements it: the members only BungeePlugin has
public interface WelsaraPlugin extends BukkitPlugin {

   byte getApiVersion();

   void runLater(Runnable task, long delay);

   void runRepeating(Runnable task, long initialDelay, long periodDelay);

   Sender[] getSenders();

   Sender getConsoleSender();

   PluginHelper getTaskManager();

   void scheduleLater(Runnable task, long delay);

   PluginModule[] getModules();

   PluginModule[] getActiveModules();

   void extractResource(String local);

   ResourceWriter getConfig();

   ResourceWriter getCurrentConfig();

   ThreadPoolExecutor getExecutor();

   int countTasks();

   void executeTask(Runnable task);

   void submitTask(Runnable task);

   Sender removeSender(Object source);

   Map getSenderMap();

   Sender getDefaultSender();

   void setLogger(PluginLogger logger);

   CommandHandler getCommandHandler();

   void setCommandHandler(CommandHandler handler);

   boolean isReady();

   boolean isReloadable();

   long getTimestamp();

   @Override
   default Collection<Sender> getOnlinePlayers() {
      // Arrays.asList gives a fixed-size view, so callers cannot add or remove players through it.
      return Arrays.<Sender>asList(this.getSenders());
   }

   @Override
   default Sender getConsole() {
      return this.getConsoleSender();
   }

   @Override
   default byte getMode() {
      // The mode is the API version here; implementors report it only through getApiVersion.
      return this.getApiVersion();
   }
}
