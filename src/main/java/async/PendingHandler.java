package async;

/** A suspended continuation, resumed on the dispatcher that scheduled it. */
public interface PendingHandler {
    void resume(TaskExecutorLogger dispatcher);
}
