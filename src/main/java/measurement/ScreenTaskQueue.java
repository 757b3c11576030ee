package measurement;

import components.StartableComponent;

import java.util.List;

/** Runnables injected for the worker, run in the order they were added. */
public class ScreenTaskQueue extends StartableComponent {
    public List<Runnable> pendingTasks;

    public ScreenTaskQueue(MeasurementApp app) {
        super(app);
    }

    public void ensureActive() {
        checkInitialized();
    }

    public TaskExecutor getExecutor() {
        return app.taskExecutor;
    }

    public void processQueue() {
        while (!pendingTasks.isEmpty()) {
            pendingTasks.remove(0).run();
        }
    }
}
