/*
 * A callback that receives a task once that task has finished.
 */
package tasks;

public interface TaskCompletionListener {
    void onComplete(TaskRequest task);
}
