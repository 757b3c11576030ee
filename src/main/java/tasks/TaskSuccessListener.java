/*
 * A callback that receives the result value of a successful task.
 */
package tasks;

public interface TaskSuccessListener {
    void onSuccess(Object result);
}
