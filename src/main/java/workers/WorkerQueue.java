package workers;

import app.measurement.task.ActionRunnable;

import async.TaskDispatcher;

import contexts.ExecutionContext;

import java.util.ArrayDeque;

/**
 * Runs tasks on another dispatcher with at most `parallelism` workers at a time; each worker
 * drains the queue in order.
 */
public class WorkerQueue extends TaskDispatcher {
    public final TaskDispatcher dispatcher;
    private final int parallelism;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private int workers;

    public WorkerQueue(TaskDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    @Override
    public void dispatch(ExecutionContext context, Runnable task) {
        Runnable first;
        synchronized (queue) {
            queue.add(task);
            if (workers >= parallelism) {
                return;
            }
            workers++;
            first = queue.poll();
        }
        dispatcher.dispatch(this, new ActionRunnable(4, first, this));
    }

    /** The next queued task, or null after freeing the caller's worker slot. */
    public Runnable pollTask() {
        synchronized (queue) {
            Runnable next = queue.poll();
            if (next == null) {
                workers--;
            }
            return next;
        }
    }
}
