package tasks;

/** A task listener, read and called under lock. */
public class TaskListenerHolder {
    public final Object lock = new Object();
    public Object listener;

    public TaskListenerHolder(Object listener) {
        this.listener = listener;
    }
}
