package welsara;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.scheduler.GroupedThreadFactory;

import org.jetbrains.annotations.Nullable;

public class BungeePlugin extends Plugin implements WelsaraPlugin {

   private final PluginState base = new PluginState(this);

   @Override
   public PluginHelper getTaskManager() {
      return this.base.eventHandler;
   }

   @Override
   public void scheduleLater(Runnable task, long delay) {
      this.runLater(task, delay);
   }

   @Override
   public PluginModule getModule(Class klass) {
      return this.base.getComponent(klass);
   }

   @Override
   public void runRepeating(Runnable task, long initialDelay, long periodDelay) {
      // delays are given in ticks of 50 ms
      this.getProxy().getScheduler().schedule(
         this, task, initialDelay * 50L, periodDelay * 50L, TimeUnit.MILLISECONDS
      );
   }

   @Override
   public PluginModule[] getModules() {
      return this.base.components;
   }

   @Override
   public void extractResource(String local) {
      ConfigFile.extractResource(this.getDataFolder(), local, false);
   }

   @Override
   public Sender[] getSenders() {
      return this.base.getServerArray();
   }

   @Override
   public Sender getConsoleSender() {
      return this.getSender(this.getProxy().getConsole());
   }

   public PluginState getState() {
      return this.base;
   }

   @Override
   public synchronized ThreadPoolExecutor getExecutor() {
      try {
         if (this.base.executor != null) {
            return this.base.executor;
         } else {
            ThreadFactoryBuilder factory = new ThreadFactoryBuilder().setNameFormat(this.getName() + strings[0]);

            try {
               factory.setThreadFactory(new GroupedThreadFactory(this, this.getName()));
            } catch (NoSuchMethodError e) {
               // fall back to the constructor that only takes the plugin
               factory.setThreadFactory(
                  (ThreadFactory)GroupedThreadFactory.class.getConstructor(Plugin.class).newInstance(this)
               );
            }

            return this.base.executor = (ThreadPoolExecutor)Executors.newCachedThreadPool(factory.build());
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   @Override
   public String getPluginVersion() {
      return this.getDescription().getVersion();
   }

   @Override
   public void unregisterListeners(@Nullable Registrable[] listeners) {
      if (listeners != null) {
         for (Registrable obj : listeners) {
            if (obj instanceof BungeeListener) {
               this.getProxy().getPluginManager().unregisterListener((BungeeListener)obj);
            }
         }
      }
   }

   @Override
   public int countTasks() {
      return this.base.getTaskCount();
   }

   public void onEnable() {
      this.enable();
   }

   @Override
   public final byte getApiVersion() {
      return 1;
   }

   @Override
   public boolean runCommand(String begin, Registrable[] end) {
      return this.base.loadDependency(begin, end);
   }

   @Override
   public void runAsync(Runnable run) {
      this.executeTask(run);
   }

   @Override
   public void setLogger(PluginLogger logger) {
      this.base.logger = logger;
   }

   @Override
   public ConfigFile getConfig() {
      return this.loadConfig(new File(this.getDataFolder(), strings[1]));
   }

   @Override
   public void scheduleRepeating(Runnable run, long begin, long end) {
      this.runRepeating(run, begin, end);
   }

   @Override
   public Sender removeSender(Object source) {
      if (!(source instanceof CommandSender)) {
         if (source instanceof Sender) {
            return (Sender)this.base.cache.remove(((Sender)source).getName());
         } else {
            throw new IllegalArgumentException();
         }
      } else {
         CommandSender sender = (CommandSender)source;
         return (Sender)this.base.cache.remove(sender.getName());
      }
   }

   @Override
   public Map getSenderMap() {
      return this.base.cache;
   }

   @Override
   public Sender getDefaultSender() {
      return this.base.server;
   }

   @Override
   public void setCommandHandler(CommandHandler handler) {
      this.base.commandHandler = handler;
   }

   @Override
   public String getName() {
      return this.getDescription().getName();
   }

   @Override
   public void shutdown() {
      this.base.stop();
   }

   @Override
   public void submitTask(Runnable task) {
      this.executeTask(task);
   }

   public void onDisable() {
      this.shutdown();
   }

   @Override
   public Sender getSender(Object source) {
      if (!(source instanceof CommandSender)) {
         if (source instanceof Sender) {
            return (Sender)source;
         } else {
            throw new IllegalArgumentException();
         }
      } else {
         CommandSender sender = (CommandSender)source;
         Map senders = this.base.cache;
         Sender player = (Sender)senders.get(sender.getName());
         // replace a missing or stale wrapper
         if (player == null || player.getHandle() != sender) {
            player = new SenderImpl(this, sender);
            senders.put(sender.getName(), player);
         }

         return player;
      }
   }

   @Override
   public CommandHandler getCommandHandler() {
      return this.base.commandHandler;
   }

   @Override
   public void cancelTasks() {
      this.getProxy().getScheduler().cancel(this);
   }

   @Override
   public boolean isReady() {
      return this.base.stopping.get();
   }

   @Override
   public PluginModule[] getActiveModules() {
      return this.base.getComponents();
   }

   @Override
   public void executeTask(Runnable task) {
      this.getExecutor().execute(task);
   }

   @Override
   public void unregisterAllListeners() {
      this.getProxy().getPluginManager().unregisterListeners(this);
   }

   @Override
   public boolean isReloadable() {
      return false;
   }

   @Override
   public void registerListeners(@Nullable Registrable[] listeners) {
      if (listeners != null) {
         for (Registrable obj : listeners) {
            if (obj instanceof BungeeListener) {
               this.getProxy().getPluginManager().registerListener(this, (BungeeListener)obj);
            }
         }
      }
   }

   @Override
   public boolean enableModule(PluginModule module) {
      boolean active = module.isActive();
      if (active) {
         if (module instanceof LoggerModule) {
            this.setLogger((PluginLogger)module);
         }

         if (module instanceof CommandHandler) {
            this.setCommandHandler((CommandHandler)module);
         }
      }

      return active;
   }

   @Override
   public long getTimestamp() {
      return this.base.getTimestamp();
   }

   @Override
   public boolean isEnabled() {
      return this.base.enabled.get();
   }

   @Override
   public void runLater(Runnable task, long delay) {
      if (delay < 0L) {
         throw new IllegalArgumentException(strings[2] + delay);
      }
      this.getProxy().getScheduler().schedule(this, task, delay * 50L, TimeUnit.MILLISECONDS);
   }

   @Override
   public ConfigFile getCurrentConfig() {
      return this.base.config;
   }

   @Override
   public void enable() {
      this.base.start();
   }

   @Override
   public ConfigFile loadConfig(File file) {
      return new ConfigLoader(this).load(file);
   }

   // rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   private static String[] strings;

   static {
      initStrings();
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -264213810), StringDecoder.decode("", -745475206), StringDecoder.decode("", 1763613068)};
   }
}
