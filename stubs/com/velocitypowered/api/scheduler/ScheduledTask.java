// Stand-in for the Velocity API: only the members welsara calls.
package com.velocitypowered.api.scheduler;

public interface ScheduledTask {
    void cancel();
}
