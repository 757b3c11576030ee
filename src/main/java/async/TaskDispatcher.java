package async;

import contexts.ExecutionContext;

/** Runs tasks somewhere: on a thread, a Handler or a queue. */
public abstract class TaskDispatcher implements ExecutionContext {
    /** Whether a task must be dispatched rather than run in place; by default it must. */
    public boolean needsDispatch(ExecutionContext context) {
        return true;
    }

    public abstract void dispatch(ExecutionContext context, Runnable task);
}
