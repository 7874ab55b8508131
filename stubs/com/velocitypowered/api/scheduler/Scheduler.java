// Stand-in for the Velocity API: only the members welsara calls.
package com.velocitypowered.api.scheduler;

import java.util.Collection;
import java.util.concurrent.TimeUnit;

public interface Scheduler {
    TaskBuilder buildTask(Object plugin, Runnable runnable);

    Collection<ScheduledTask> tasksByPlugin(Object plugin);

    interface TaskBuilder {
        TaskBuilder delay(long time, TimeUnit unit);

        TaskBuilder repeat(long time, TimeUnit unit);

        ScheduledTask schedule();
    }
}
