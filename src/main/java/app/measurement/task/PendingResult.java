package app.measurement.task;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** A Future that runs listeners once it is done. */
public interface PendingResult extends Future<Object> {
    /** Runs listener on executor when this is done, at once if it already is. */
    void addListener(Runnable listener, Executor executor);
}
