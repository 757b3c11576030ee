package measurement;

import java.util.concurrent.ScheduledFuture;

/** Runs the consent manager's delayed tasks on the worker thread. */
public interface ConsentHost {
    ScheduledFuture<?> post(Runnable task, long delayMs);
}
