package async;

import android.os.Handler;

import app.measurement.task.ActionRunnable;

import contexts.ExecutionContext;

/** Dispatches tasks to a Handler's thread. */
public class TaskExecutorLogger extends TaskDispatcher {
    public final Handler handler;

    public TaskExecutorLogger(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void dispatch(ExecutionContext context, Runnable task) {
        handler.post(task);
    }

    /** Resumes continuation on this dispatcher after the delay. */
    public void resumeAfterDelay(long delayMillis, PendingHandler continuation) {
        handler.postDelayed(new ActionRunnable(3, this, continuation), delayMillis);
    }
}
