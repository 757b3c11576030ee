package measurement;

import java.util.concurrent.ScheduledFuture;

/** A delayed consent task: kind 2 re-reads the TCF data; kind 0 is the trigger-URI fetch. */
public class ConsentListenerTask implements Runnable {
    private final ConsentManager consentManager;
    private final ConsentHost host;
    private final int kind;
    private ScheduledFuture<?> scheduled;

    public ConsentListenerTask(ConsentManager consentManager, ConsentHost host, int kind) {
        this.consentManager = consentManager;
        this.host = host;
        this.kind = kind;
    }

    // A new schedule replaces one that has not run yet.
    public synchronized void schedule(long delayMs) {
        if (scheduled != null) {
            scheduled.cancel(false);
        }
        scheduled = host.post(this, delayMs);
    }

    @Override
    public void run() {
        // Trigger URIs come from the AdServices measurement API, which this app does not reach
        // (MeasurementUtils.getTriggerFlag), so kind 0 has nothing to fetch.
        if (kind == 2) {
            consentManager.refreshTcfData();
        }
    }
}
