// Stand-in host part: the main thread, async threads and timers of a stand-in host, counting the tasks still to run.
package stubhost;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

final class Tasks {
    // one-shot tasks due within this many milliseconds are waited for by Launcher.send
    private static final long AWAITED_DELAY = 1000L;

    final AtomicInteger busy = new AtomicInteger();
    private final AtomicInteger ids = new AtomicInteger();
    private final Map<Integer, Task> tasks = new ConcurrentHashMap<>();
    private volatile Thread mainThread;
    private final ExecutorService main = Executors.newSingleThreadExecutor(r -> this.mainThread = daemon(r, "Server thread"));
    private final ExecutorService async = Executors.newCachedThreadPool(r -> daemon(r, "Async task"));
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "Timer"));

    private static Thread daemon(Runnable r, String name) {
        Thread thread = new Thread(r, name);
        thread.setDaemon(true);
        return thread;
    }

    boolean isMain() {
        return Thread.currentThread() == this.mainThread;
    }

    boolean isBusy() {
        return this.busy.get() > 0;
    }

    // runs the action on the main thread and waits for it
    void onMain(Runnable action) {
        if (this.isMain()) {
            action.run();
            return;
        }
        this.busy.incrementAndGet();
        try {
            this.main.submit(action).get();
        } catch (ExecutionException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            this.busy.decrementAndGet();
        }
    }

    Task schedule(Object owner, Runnable body, long delayMs, long periodMs, boolean onMain) {
        Task task = new Task(this.ids.incrementAndGet(), owner, body, periodMs > 0L, periodMs <= 0L && delayMs <= AWAITED_DELAY);
        if (task.pending.get()) {
            this.busy.incrementAndGet();
        }
        this.tasks.put(task.id, task);
        Executor executor = onMain ? this.main : this.async;
        Runnable fire = () -> {
            try {
                executor.execute(task::fire);
            } catch (RejectedExecutionException e) {
                task.cancel();
            }
        };
        try {
            if (periodMs > 0L) {
                task.future = this.timer.scheduleAtFixedRate(fire, Math.max(0L, delayMs), periodMs, TimeUnit.MILLISECONDS);
            } else if (delayMs > 0L) {
                task.future = this.timer.schedule(fire, delayMs, TimeUnit.MILLISECONDS);
            } else {
                fire.run();
            }
        } catch (RejectedExecutionException e) {
            task.cancel();
        }
        return task;
    }

    List<Task> byOwner(Object owner) {
        List<Task> owned = new ArrayList<>();
        for (Task task : this.tasks.values()) {
            if (task.owner == owner) {
                owned.add(task);
            }
        }
        return owned;
    }

    int cancel(Object owner) {
        int count = 0;
        for (Task task : this.tasks.values()) {
            if (task.owner == owner) {
                task.cancel();
                count++;
            }
        }
        return count;
    }

    void cancel(int id) {
        Task task = this.tasks.get(id);
        if (task != null) {
            task.cancel();
        }
    }

    void shutdown() {
        this.timer.shutdownNow();
        this.main.shutdownNow();
        this.async.shutdownNow();
    }

    // one scheduled task; it is the task handle of all three hosts
    final class Task implements org.bukkit.scheduler.BukkitTask, net.md_5.bungee.api.scheduler.ScheduledTask,
            com.velocitypowered.api.scheduler.ScheduledTask {
        final int id;
        final Object owner;
        private final Runnable body;
        private final boolean periodic;
        // set while an awaited task still holds its count in busy
        private final AtomicBoolean pending;
        private volatile boolean cancelled;
        private volatile Future<?> future;

        Task(int id, Object owner, Runnable body, boolean periodic, boolean awaited) {
            this.id = id;
            this.owner = owner;
            this.body = body;
            this.periodic = periodic;
            this.pending = new AtomicBoolean(awaited);
        }

        void fire() {
            if (!this.pending.compareAndSet(true, false)) {
                if (this.cancelled) {
                    return;
                }
                Tasks.this.busy.incrementAndGet();
            }
            try {
                this.body.run();
            } catch (Throwable t) {
                // A task that throws only has its stack trace printed to standard error here,
                // whereas the Bukkit, BungeeCord and Velocity schedulers report it through a
                // server or plugin logger.
                t.printStackTrace();
            } finally {
                Tasks.this.busy.decrementAndGet();
                if (!this.periodic) {
                    Tasks.this.tasks.remove(this.id);
                }
            }
        }

        @Override
        public void cancel() {
            this.cancelled = true;
            Future<?> f = this.future;
            if (f != null) {
                f.cancel(false);
            }
            if (this.pending.compareAndSet(true, false)) {
                Tasks.this.busy.decrementAndGet();
            }
            Tasks.this.tasks.remove(this.id);
        }

        @Override
        public int getId() {
            return this.id;
        }

        @Override
        public net.md_5.bungee.api.plugin.Plugin getOwner() {
            return (net.md_5.bungee.api.plugin.Plugin) this.owner;
        }

        @Override
        public Runnable getTask() {
            return this.body;
        }
    }
}
