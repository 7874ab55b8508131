package welsara;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

import net.md_5.bungee.api.connection.ProxiedPlayer;

final class PluginState {
   private final BukkitPlugin plugin;
   protected final PluginHelper eventHandler;
   /**
    * components holds every module made for this host; active holds only those enableModule
    * accepted, in the same order.
    */
   protected PluginModule[] components = new PluginModule[0];
   private PluginModule[] active = new PluginModule[0];
   protected ThreadPoolExecutor executor;
   protected PluginLogger logger;
   protected final Map cache = new ConcurrentHashMap();
   protected Sender server;
   protected CommandHandler commandHandler;
   protected final AtomicBoolean stopping = new AtomicBoolean(false);
   protected final AtomicBoolean enabled = new AtomicBoolean(false);
   protected ConfigFile config;
   private long timestamp;

   public PluginState(BukkitPlugin plugin) {
      this.plugin = plugin;
      this.eventHandler = new PluginHelper(plugin);
   }

   /**
    * Searches all made modules, not only the active ones, and returns null when none matches
    * klass.
    */
   public final PluginModule getComponent(Class klass) {
      for (PluginModule module : this.components) {
         if (klass.isInstance(module)) {
            return module;
         }
      }

      return null;
   }

   // the cached wrapper of a host sender, replaced when missing or stale
   public final Sender wrap(String name, Object handle, Supplier<Sender> wrapper) {
      Sender sender = (Sender)this.cache.get(name);
      // This is a reference comparison, so a new host object under the same name gets a new
      // wrapper.
      if (sender == null || sender.getHandle() != handle) {
         sender = wrapper.get();
         this.cache.put(name, sender);
      }

      return sender;
   }

   public final PluginModule[] getComponents() {
      return this.active;
   }

   // online players of the BungeeCord proxy
   public final Sender[] getServerArray() {
      // Casts to BungeePlugin, so this only works on a BungeeCord host.
      Collection<ProxiedPlayer> players = ((BungeePlugin)this.plugin).getProxy().getPlayers();
      List<Sender> senders = new ArrayList<>(players.size());
      for (ProxiedPlayer player : players) {
         senders.add(this.plugin.getSender(player));
      }

      return senders.toArray(new Sender[0]);
   }

   // runs the task on the plug-in's own pool, made on first use
   public final void execute(Runnable task) {
      if (this.executor == null) {
         // A cached pool starts a thread per concurrent task and reuses idle ones.
         this.executor = (ThreadPoolExecutor)Executors.newCachedThreadPool();
      }

      this.executor.execute(task);
   }

   public final int getTaskCount() {
      // Counts running threads only, and gives 0 before the first task creates the pool.
      return this.executor == null ? 0 : this.executor.getActiveCount();
   }

   // registers the listeners only if the named BungeeCord plugin is present
   public final boolean loadDependency(String name, Registrable[] listeners) {
      if (((BungeePlugin)this.plugin).getProxy().getPluginManager().getPlugin(name) == null) {
         return false;
      }

      this.plugin.registerListeners(listeners);
      return true;
   }

   public final long getTimestamp() {
      return this.timestamp;
   }

   public final void start() {
      // Recorded first, so the timestamp marks the start of enabling, not its end.
      this.timestamp = System.currentTimeMillis();
      // PluginHelper.lookup reads the holder, so it is set before any module is built.
      PluginHolder.setPlugin(this.plugin);
      PluginHolder.setInitialized(true);
      this.server = this.plugin.getConsole();
      this.components = (PluginModule[])this.eventHandler.getAll(PluginModule.class, new Class[]{BukkitPlugin.class}, new Object[]{this.plugin}).toArray(new PluginModule[0]);
      List<PluginModule> modules = new ArrayList<>();
      // Modules that enableModule refuses are dropped here and never get onEnable.
      for (PluginModule module : this.components) {
         if (this.plugin.enableModule(module)) {
            modules.add(module);
         }
      }

      this.active = modules.toArray(new PluginModule[0]);
      // onEnable runs only after every module has been chosen, in MODULES order.
      for (PluginModule module : this.active) {
         module.onEnable();
      }

      this.enabled.set(true);
      this.plugin.getLogger().info(this.plugin.getName() + " " + this.plugin.getPluginVersion() + " enabled");
   }

   public final void stop() {
      // Only the first call proceeds; later or concurrent calls return at once.
      if (!this.stopping.compareAndSet(false, true)) {
         return;
      }

      // Modules are disabled in reverse enable order, and a failing one is logged while the rest
      // still run.
      for (int i = this.active.length - 1; i >= 0; --i) {
         try {
            this.active[i].onDisable();
         } catch (Throwable e) {
            this.plugin.getLogger().severe("Could not disable " + this.active[i].getClass().getSimpleName() + ": " + e);
            e.printStackTrace();
         }
      }

      // Listeners and scheduled tasks are removed after the modules' onDisable; the pool then gets
      // up to 10 seconds.
      this.plugin.unregisterAllListeners();
      this.plugin.cancelTasks();
      if (this.executor != null) {
         this.executor.shutdown();
         try {
            // Tasks still running after 10 seconds are left as they are; the wait's result is not
            // checked.
            this.executor.awaitTermination(10L, TimeUnit.SECONDS);
         } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it.
            Thread.currentThread().interrupt();
         }
      }

      this.enabled.set(false);
      PluginHolder.setInitialized(false);
      this.plugin.getLogger().info(this.plugin.getName() + " disabled");
   }
}
