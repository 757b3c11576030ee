package futures;

import app.measurement.task.ActionRunnable;
import app.measurement.task.PendingResult;
import app.measurement.task.ResultCallback;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class FutureResults {
    private FutureResults() {}

    /** Calls callback on executor with the outcome of future once it is done. */
    public static void addCallback(PendingResult future, ResultCallback callback, Executor executor) {
        future.addListener(new ActionRunnable(0, future, callback), executor);
    }

    /**
     * Returns the value of a future that must already be done, without being interrupted. A
     * failure throws ExecutionException, a cancelled future CancellationException.
     */
    public static Object getDone(Future<?> future) throws ExecutionException {
        if (!future.isDone()) {
            throw new IllegalStateException("Future was expected to be done: " + future);
        }
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
