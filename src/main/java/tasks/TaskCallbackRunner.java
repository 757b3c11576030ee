package tasks;

/** Completes resultTask from the continuation of a finished task. */
public class TaskCallbackRunner {
    public final TaskFuture resultTask;
    public final TaskContinuation continuation;

    public TaskCallbackRunner(TaskFuture resultTask, TaskContinuation continuation) {
        this.resultTask = resultTask;
        this.continuation = continuation;
    }
}
