package tasks;

/** Makes the result of the next task from a completed task. */
public interface TaskContinuation {
    Object apply(TaskRequest task) throws Exception;
}
