package measurement;

import android.app.job.JobScheduler;

import components.StartableComponent;

/** Decides how batches are uploaded. */
public class UploadJobScheduler extends StartableComponent {
    public JobScheduler jobScheduler;

    public UploadJobScheduler(MeasurementApp app) {
        super(app);
        app.expectedComponents++;
    }

    // Mode 2 uploads from a job of the app's own; this app has no upload job, so the service uploads (mode 0).
    public int getUploadMode() {
        return 0;
    }

    // Hands the pending work to the measurement service after the delay.
    public void schedule(long delayMs) {
        app.taskExecutor.post(app.eventManager::connect, delayMs);
    }
}
