package tasks;

/** An asynchronous operation whose result is read once it is complete. */
public abstract class TaskRequest {
    public abstract Object getResult();
}
