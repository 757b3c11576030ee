package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import measurement.MeasurementApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import standin.MeasurementServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class MeasurementStartTest {
    /**
     * The gmp_app_id a first start is expected to store; the app-id-change test seeds a different
     * value so that startup sees a change.
     */
    static final String APP_ID = "1:123456789012:android:0a1b2c3d4e5f6a7b";
    /**
     * Replaced on every launch, so it always holds what the most recent launch's service recorded.
     */
    public static MeasurementServiceStandIn service;

    static MeasurementApp start() throws Exception {
        return launch().measurementApp;
    }

    // Launches the app with the measurement service stand-in bindable, then waits for startup and the connection.
    public static b5.d launch() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        service = Robolectric.setupService(MeasurementServiceStandIn.class);
        Intent intent = new Intent("com.google.android.gms.measurement.START").setPackage(context.getPackageName());
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(context, MeasurementServiceStandIn.class), service.onBind(intent));
        b5.d activity = Robolectric.buildActivity(b5.d.class).setup().get();
        // Each round runs what the main thread has posted and then drains the worker, so work each
        // thread posts to the other within these rounds gets run.
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper();
            // An empty task used only as a barrier on the worker.
            onWorker(activity.measurementApp, () -> { });
        }
        return activity;
    }

    // Runs the task on the worker and waits until the worker has done it and all queued before it.
    static void onWorker(MeasurementApp app, Runnable task) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        app.taskExecutor.post(() -> {
            try {
                task.run();
            } finally {
                done.countDown();
            }
        }, 0L);
        // The 10-second limit turns a stuck worker into a failed assertion instead of a hung test.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // A second post waits for a task queued after the first, so work the task itself posted
        // during its run is finished too, provided the executor runs zero-delay posts in order.
        CountDownLatch after = new CountDownLatch(1);
        app.taskExecutor.post(after::countDown, 0L);
        assertTrue(after.await(10, TimeUnit.SECONDS));
    }

    static boolean logged(String text) {
        // Only messages logged under the "FA" tag are searched, and a substring match is enough.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    public static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE, and the file name must match the one the app writes, or every
        // lookup sees empty preferences.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
    }

    @Test
    public void firstRunStoresIdentityAndManifestConsentAndConnects() throws Exception {
        MeasurementApp app = start();
        SharedPreferences prefs = prefs();
        assertTrue(prefs.getBoolean("has_been_opened", false));
        assertEquals(APP_ID, prefs.getString("gmp_app_id", null));
        // first_open_time must equal the app's startTime exactly.
        assertEquals(app.startTime, prefs.getLong("first_open_time", 0));
        assertEquals(-10, prefs.getInt("consent_source", 0));
        assertFalse(logged("Not all components initialized"));
        assertTrue(logged("Connected to remote service"));
        // Manifest defaults (storage and DMA) and the instance id went through the service.
        assertEquals("denied", service.consent.getString("ad_storage"));
        assertEquals("granted", service.consent.getString("analytics_storage"));
        assertEquals("denied", service.consent.getString("ad_user_data"));
        assertEquals(app.consentManager.instanceId.get(), prefs.getString("app_instance_id", null));
    }

    @Test
    public void changedAppIdClearsPreferencesButMeasurementEnabled() throws Exception {
        // Committed synchronously before start, so startup reads a stale id ("1:old") that differs
        // from APP_ID.
        prefs().edit().putString("gmp_app_id", "1:old").putBoolean("measurement_enabled", true)
                .putString("pending_consent", "x").commit();
        start();
        SharedPreferences prefs = prefs();
        assertTrue(logged("Rechecking which service to use due to a GMP App Id change"));
        // After the id change, measurement_enabled survives, while pending_consent and even
        // has_been_opened are gone.
        assertTrue(prefs.getBoolean("measurement_enabled", false));
        assertFalse(prefs.contains("pending_consent"));
        assertFalse(prefs.contains("has_been_opened"));
        assertEquals(APP_ID, prefs.getString("gmp_app_id", null));
        // A fresh instance id is still written after the clear.
        assertNotEquals(null, prefs.getString("app_instance_id", null));
    }
}
