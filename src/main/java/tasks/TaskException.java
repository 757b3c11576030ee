package tasks;

/** Thrown by getResult of a task that failed; the cause is the task's exception. */
public class TaskException extends RuntimeException {
    public TaskException(Throwable cause) {
        super(cause);
    }
}
