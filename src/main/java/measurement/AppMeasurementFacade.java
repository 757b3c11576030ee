package measurement;

import android.os.Bundle;
import android.os.SystemClock;

import components.StartableComponent;

/** Logs events and sets user properties; the calls are handed to the worker and on to the service. */
public class AppMeasurementFacade extends StartableComponent {
    public final Lifecycle lifecycle = new Lifecycle();

    /** When the current stretch of engagement began. */
    public static class Lifecycle {
        public long startedAtMs;

        public void reset() {
            startedAtMs = SystemClock.elapsedRealtime();
        }
    }

    public AppMeasurementFacade(MeasurementApp app) {
        super(app);
    }

    // Dropped while collection is off unless ignoreDisabled; copyParams keeps later changes by the caller out.
    public void logEvent(String origin, String name, Bundle params, boolean ignoreDisabled, boolean copyParams, long timestampMs) {
        Bundle sent = params == null ? new Bundle() : copyParams ? new Bundle(params) : params;
        app.taskExecutor.post(() -> {
            if (ignoreDisabled || app.isEnabled()) {
                app.eventManager.logEvent(origin, name, sent, timestampMs);
            }
        }, 0L);
    }

    public void logEvent(long timestampMs, Bundle params, String origin, String name) {
        logEvent(origin, name, params, false, true, timestampMs);
    }

    public void setUserProperty(long timestampMs, Object value, String origin, String name) {
        app.taskExecutor.post(() -> app.eventManager.setUserProperty(origin, name, value, timestampMs), 0L);
    }
}
