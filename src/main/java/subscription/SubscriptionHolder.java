package subscription;

import app.measurement.task.ActionRunnable;

import results.ResultFuture;

import java.util.concurrent.Executor;

/** Holds a listener; notifications reach it on its executor. */
public class SubscriptionHolder {
    public volatile Object value;
    private final Executor executor;

    public SubscriptionHolder(Object listener, Executor executor) {
        this.value = listener;
        this.executor = executor;
    }

    /** Hands the listener to notifier on the executor, if it is still held then. */
    public void notifyListener(ResultFuture notifier) {
        executor.execute(new ActionRunnable(2, this, notifier));
    }
}
