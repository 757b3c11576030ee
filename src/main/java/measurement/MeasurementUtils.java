/*
 * Helpers for measurement code. They check event names against the naming rule, test permissions
 * granted to this package, and look up whether the app's own receiver and service are declared and
 * enabled. They also return a long to a remote receiver inside a Bundle. The instance helpers read
 * the context and logger from the shared app; the static helpers need only a Context.
 */
package measurement;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.BundleReceiver;

import components.InitializableComponent;

import java.util.concurrent.atomic.AtomicLong;

import receivers.AppReceiver;

/** Measurement helpers: names, permissions, the declared receiver and service. */
public class MeasurementUtils extends InitializableComponent {
    public final AtomicLong randomIdSeed = new AtomicLong();

    public MeasurementUtils(MeasurementApp app) {
        super(app);
        // Adds this component to the app's count of expected components.
        app.expectedComponents++;
    }

    // A letter, then letters, digits or '_', at most 40 long, and no reserved prefix.
    public boolean isValidEventName(String kindLabel, String name) {
        // The pattern must match the whole name, which gives 1 to 40 characters. "purchase_1"
        // passes, while "1st", "ga_session" and null fail and are logged.
        if (name != null && name.matches("[a-zA-Z][a-zA-Z0-9_]{0,39}") && !name.startsWith("firebase_")
                && !name.startsWith("google_") && !name.startsWith("ga_")) {
            return true;
        }
        app.logger.errorLog.log(kindLabel, name, "Invalid name. Type, name");
        return false;
    }

    public boolean isDebugApp(String appPackage, String debugProp) {
        // A null or empty debug property never matches. Otherwise it must equal the package name
        // exactly.
        return !TextUtils.isEmpty(debugProp) && debugProp.equals(appPackage);
    }

    // 1 when the AdServices measurement API offers trigger URIs; this app does not use that API.
    public long getTriggerFlag() {
        return 0L;
    }

    public boolean hasPermission(String permission) {
        // The permission is checked for this app's own package, not for a caller.
        return app.context.getPackageManager().checkPermission(permission, app.context.getPackageName())
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isReceiverEnabled(Context context) {
        try {
            // An undeclared receiver throws NameNotFoundException and counts as not enabled.
            return context.getPackageManager().getReceiverInfo(new ComponentName(context, AppReceiver.class), 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isServiceEnabled(Context context) {
        // True when at least one service in this package answers the START action.
        return !context.getPackageManager().queryIntentServices(serviceIntent(context), 0).isEmpty();
    }

    // The measurement service the app declares and binds.
    static Intent serviceIntent(Context context) {
        // setPackage keeps the lookup and the bind inside the app's own package.
        return new Intent("com.google.android.gms.measurement.START").setPackage(context.getPackageName());
    }

    public void sendLong(BundleReceiver receiver, long value) {
        Bundle result = new Bundle();
        // The value goes under key "r" in a new Bundle.
        result.putLong("r", value);
        try {
            receiver.w(result);
        } catch (RemoteException e) {
            app.logger.errorLog.log(e, "Error returning long value to wrapper");
        }
    }
}
