package tasks;

import app.measurement.task.ActionRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * A task completed once by its producer with a result, an exception or cancellation. Listeners
 * added before completion run when it completes, later ones at once.
 */
public class TaskFuture extends TaskRequest {
    private final Object lock = new Object();
    private final List<Runnable> whenComplete = new ArrayList<>();
    private boolean complete;
    public boolean canceled;
    private Object result;
    private Exception exception;

    /** Runs callable on executor; the returned task gets its result or exception. */
    public static TaskFuture call(Executor executor, Callable<?> callable) {
        TaskFuture task = new TaskFuture();
        // Kind -1 has no case of its own, so ActionRunnable runs the callable.
        executor.execute(new ActionRunnable(-1, task, callable));
        return task;
    }

    @Override
    public Object getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (exception != null) {
                throw new TaskException(exception);
            }
            return result;
        }
    }

    public void setResult(Object value) {
        complete(value, null, false);
    }

    public void setException(Exception e) {
        complete(null, e, false);
    }

    public void setCanceled() {
        complete(null, null, true);
    }

    /** The returned task completes with what continuation makes of this one. */
    public TaskFuture continueWith(Executor executor, TaskContinuation continuation) {
        TaskFuture next = new TaskFuture();
        onComplete(executor, new ActionRunnable(15, this, new TaskCallbackRunner(next, continuation)), false);
        return next;
    }

    public TaskFuture addOnCompleteListener(Executor executor, TaskCompletionListener listener) {
        onComplete(executor, new ActionRunnable(16, this, new TaskListenerHolder(listener)), false);
        return this;
    }

    /** The listener is called only if this task succeeds. */
    public TaskFuture addOnSuccessListener(Executor executor, TaskSuccessListener listener) {
        onComplete(executor, new ActionRunnable(17, this, new TaskListenerHolder(listener)), true);
        return this;
    }

    private void onComplete(Executor executor, Runnable action, boolean onlyOnSuccess) {
        Runnable post = () -> {
            if (!onlyOnSuccess || (!canceled && exception == null)) {
                executor.execute(action);
            }
        };
        synchronized (lock) {
            if (!complete) {
                whenComplete.add(post);
                return;
            }
        }
        post.run();
    }

    private void complete(Object value, Exception e, boolean cancel) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = e;
            canceled = cancel;
        }
        // Nothing is added once complete is set.
        for (Runnable post : whenComplete) {
            post.run();
        }
        whenComplete.clear();
    }
}
