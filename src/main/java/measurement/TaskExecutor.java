/*
 * Runs the app's measurement work on one daemon thread. post schedules a task after a delay and
 * logs any RuntimeException it throws. checkOnWorkerThread compares the current thread with the
 * thread the executor's factory recorded.
 */
package measurement;

import components.InitializableComponent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Owns the measurement worker thread; components do their work on it. */
public class TaskExecutor extends InitializableComponent {
    /**
     * volatile, so a thread calling checkOnWorkerThread sees the thread the factory assigned. It
     * stays null until the first task starts.
     */
    private volatile Thread worker;
    private final ScheduledExecutorService executor =
            Executors.newSingleThreadScheduledExecutor(r -> worker = daemon(r, "Measurement Worker"));

    public TaskExecutor(MeasurementApp app) {
        super(app);
        initialized = true;
    }

    public static Thread daemon(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        // A daemon thread does not keep the process's JVM alive.
        thread.setDaemon(true);
        return thread;
    }

    @Override
    public void checkOnWorkerThread() {
        // Before any task has run, worker is null, so every call fails here.
        if (Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    // Runs the task on the worker after the delay; an exception it throws is logged.
    public ScheduledFuture<?> post(Runnable task, long delayMs) {
        return executor.schedule(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                app.logger.errorLog.log(e, "Task exception on worker thread");
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }
}
