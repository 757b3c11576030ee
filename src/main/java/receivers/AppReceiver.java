package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import measurement.MeasurementApp;

/**
 * Receives the measurement service's TRIGGERS_AVAILABLE and BATCHES_AVAILABLE broadcasts. The
 * manifest declares it so the app is seen to have its measurement receiver; only the instance that
 * startup registers holds the app and acts.
 */
public class AppReceiver extends BroadcastReceiver {
    public final MeasurementApp app;

    public AppReceiver() {
        this(null);
    }

    public AppReceiver(MeasurementApp app) {
        this.app = app;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (app == null) {
            return;
        }
        app.logger.debugLog.log(intent.getAction(), "App receiver called");
        // Ready batches go to the measurement service when it is next reached.
        if ("com.google.android.gms.measurement.BATCHES_AVAILABLE".equals(intent.getAction())) {
            app.taskExecutor.post(() -> app.uploadJobScheduler.schedule(0L), 0L);
        }
    }
}
