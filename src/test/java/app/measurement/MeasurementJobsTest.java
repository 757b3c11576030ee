/*
 * Runs measurement jobs against a MeasurementApp from MeasurementStartTest.start and checks what
 * reaches MeasurementStartTest.service, the shared preferences and the log. Most work runs through
 * onWorker, often wrapped in an ActionRunnable built from a component and an argument, and the
 * assertions read the results after that call returns. The tests cover install referrer queries,
 * session id reads under consent, DMA consent precedence, current screen reporting, service loss
 * and reconnect, queued screen tasks, one-character consent parsing, error events and session
 * refresh.
 */
package app.measurement;

import static app.measurement.MeasurementStartTest.logged;
import static app.measurement.MeasurementStartTest.onWorker;
import static app.measurement.MeasurementStartTest.prefs;
import static app.measurement.MeasurementStartTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.os.Bundle;

import app.bridge.ChannelHandler;
import app.measurement.task.ActionRunnable;

import com.google.android.gms.internal.measurement.BundleReceiver;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import measurement.ConsentSettings;
import measurement.ConsentStatus;
import measurement.ConsentType;
import measurement.DmaConsentSettings;
import measurement.EventManager;
import measurement.InstallReferrerTask;
import measurement.MeasurementApp;
import measurement.MeasurementServiceProxy;
import measurement.ScreenInfo;
import measurement.ScreenTaskQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.InstallReferrerServiceStandIn;
import standin.MeasurementServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class MeasurementJobsTest {
    /**
     * In both tests that pass this name alone to the connection's ActionRunnable, the event
     * manager holds no service afterwards.
     */
    private static final ComponentName NAME = new ComponentName("app.bridge", "standin.MeasurementServiceStandIn");

    /**
     * Builds a one-entry status map for consent settings.
     */
    private static EnumMap<ConsentType, ConsentStatus> consent(ConsentType type, ConsentStatus status) {
        EnumMap<ConsentType, ConsentStatus> statuses = new EnumMap<>(ConsentType.class);
        statuses.put(type, status);
        return statuses;
    }

    @Test
    public void installReferrerIsAskedForThePackageThenThrowsOnTheClient() throws Exception {
        MeasurementApp app = start();
        InstallReferrerServiceStandIn store = new InstallReferrerServiceStandIn();
        store.referrers.put("app.bridge", "utm_source=test");
        new InstallReferrerTask(app, "app.bridge").connection.onServiceConnected(null, store);
        // An empty job on the worker, so the checks below come after the work started by the
        // connection.
        onWorker(app, () -> { });
        assertEquals(List.of("app.bridge"), store.askedPackages);
        // A referrer was found, yet the run is expected to log the client-side error and not the
        // null-response message.
        assertTrue(logged("Unexpected call on client side"));
        assertFalse(logged("Install Referrer Service returned a null response"));
        // No referrer is stored for other.app, so the null-response message is expected.
        new InstallReferrerTask(app, "other.app").connection.onServiceConnected(null, store);
        onWorker(app, () -> { });
        assertTrue(logged("Install Referrer Service returned a null response"));
    }

    @Test
    public void sessionIdOnlyWhileGrantedAndUnexpired() throws Exception {
        MeasurementApp app = start();
        AtomicReference<Bundle> answer = new AtomicReference<>();
        BundleReceiver receiver = answer::set;
        // A session id with a current activity time is expected to come back under key r.
        prefs().edit().putLong("session_id", 42L).putLong("last_activity_time", System.currentTimeMillis()).commit();
        onWorker(app, new ActionRunnable(app.consentManager, receiver));
        assertEquals(42L, answer.get().getLong("r"));
        // An activity time of 1 ms makes the session expired, so the receiver gets null.
        prefs().edit().putLong("last_activity_time", 1L).commit();
        onWorker(app, new ActionRunnable(app.consentManager, receiver));
        assertNull(answer.get());
        prefs().edit().putLong("last_activity_time", System.currentTimeMillis()).commit();
        // Denying analytics storage from source -20 blocks the read even with a fresh activity
        // time.
        onWorker(app, () -> app.consentManager.setConsent(
                new ConsentSettings(consent(ConsentType.ANALYTICS_STORAGE, ConsentStatus.DENIED), -20), true));
        // The reference is pre-filled so the null below shows the receiver was called with null
        // rather than left untouched.
        answer.set(new Bundle());
        onWorker(app, new ActionRunnable(app.consentManager, receiver));
        assertNull(answer.get());
        assertTrue(logged("Analytics storage consent denied; will not get session id"));
    }

    @Test
    public void dmaConsentStoredAndSentOnlyFromOverridingSource() throws Exception {
        MeasurementApp app = start();
        onWorker(app, new ActionRunnable(app.consentManager,
                new DmaConsentSettings(consent(ConsentType.AD_USER_DATA, ConsentStatus.GRANTED), -20, null, null)));
        // Granting ad_user_data from source -20 is expected to store the settings in this encoded
        // form and send "granted" to the service.
        assertEquals("-20;--1-", prefs().getString("dma_consent_settings", null));
        assertEquals("granted", MeasurementStartTest.service.consent.getString("ad_user_data"));
        // Settings from source 30 are expected to be ignored as lower precedence than the stored
        // -20, so the stored string and the service value stay unchanged.
        onWorker(app, new ActionRunnable(app.consentManager, new DmaConsentSettings(false, 30, null, null)));
        assertEquals("-20;--1-", prefs().getString("dma_consent_settings", null));
        assertEquals("granted", MeasurementStartTest.service.consent.getString("ad_user_data"));
        assertTrue(logged("Lower precedence consent source ignored, proposed source: 30"));
    }

    @Test
    public void currentScreenReachesTheService() throws Exception {
        MeasurementApp app = start();
        // The screen name and class are expected to reach the service; the 7L argument is not
        // checked.
        onWorker(app, new ActionRunnable(app.eventManager, new ScreenInfo(7L, "home", "HomeActivity")));
        assertEquals("home", MeasurementStartTest.service.currentScreen);
        assertEquals("HomeActivity", MeasurementStartTest.service.currentScreenClass);
    }

    @Test
    public void lostServiceIsDroppedAndScreenFails() throws Exception {
        MeasurementApp app = start();
        // After this job the event manager is expected to hold no service, so sending a null
        // screen fails and logs the failure.
        onWorker(app, new ActionRunnable(app.eventManager.connection, NAME));
        assertNull(app.eventManager.service);
        onWorker(app, new ActionRunnable(app.eventManager, (ScreenInfo) null));
        assertTrue(logged("Failed to send current screen to service"));
    }

    @Test
    public void connectedServiceIsInstalledAndRunsQueuedWork() throws Exception {
        MeasurementApp app = start();
        EventManager events = app.eventManager;
        MeasurementServiceStandIn service = MeasurementStartTest.service;
        // The service is dropped first, so the event below has nowhere to go and stays queued.
        onWorker(app, new ActionRunnable(events.connection, NAME));
        onWorker(app, () -> events.logEvent("app", "queued", new Bundle(), 1L));
        assertFalse(service.eventNames.contains("queued"));
        MeasurementServiceProxy proxy = (MeasurementServiceProxy) service.onBind(null);
        // Connecting the proxy is expected to install it, deliver the queued event and leave
        // executor null.
        onWorker(app, new ActionRunnable(events.connection, proxy));
        assertSame(proxy, events.service);
        assertTrue(service.eventNames.contains("queued"));
        assertNull(events.executor);
    }

    @Test
    public void injectedTaskIsQueuedAndRun() throws Exception {
        MeasurementApp app = start();
        // The queue is initialized before a task is handed to it.
        ScreenTaskQueue queue = new ScreenTaskQueue(app);
        queue.initialize();
        List<String> ran = new ArrayList<>();
        onWorker(app, new ActionRunnable(app, queue, () -> ran.add("task")));
        assertEquals(List.of("task"), ran);
        // The task is expected to run and leave no pending tasks.
        assertTrue(queue.pendingTasks.isEmpty());
    }

    @Test
    public void consentStatusFromOneCharacter() {
        // The parsed status is wrapped in a ChannelHandler with variant 23 and the status as
        // delegate.
        assertEquals(23, ChannelHandler.forSingleChar("1").variant);
        assertEquals(ConsentStatus.GRANTED, ChannelHandler.forSingleChar("1").delegate);
        assertEquals(ConsentStatus.DENIED, ChannelHandler.forSingleChar("0").delegate);
        assertEquals(ConsentStatus.POLICY, ChannelHandler.forSingleChar("+").delegate);
        // Any other input, including null and strings longer than one character, is expected to
        // give UNINITIALIZED.
        assertEquals(ConsentStatus.UNINITIALIZED, ChannelHandler.forSingleChar("x").delegate);
        assertEquals(ConsentStatus.UNINITIALIZED, ChannelHandler.forSingleChar("").delegate);
        assertEquals(ConsentStatus.UNINITIALIZED, ChannelHandler.forSingleChar(null).delegate);
        assertEquals(ConsentStatus.UNINITIALIZED, ChannelHandler.forSingleChar("10").delegate);
    }

    @Test
    public void errorEventReachesTheServiceOnlyForEmptyOrigin() throws Exception {
        MeasurementApp app = start();
        // The handler wraps the facade, and the _ev parameter is expected to reach the service
        // inside an _err event.
        ChannelHandler handler = new ChannelHandler(app.facade);
        Bundle params = new Bundle();
        params.putString("_ev", "bad name");
        handler.c("", "ignored", params);
        onWorker(app, () -> { });
        assertEquals("bad name", MeasurementStartTest.service.params("_err").getString("_ev"));
        // A non-empty origin is expected to throw IllegalStateException.
        assertThrows(IllegalStateException.class, () -> handler.c("app", "ignored", params));
    }

    @Test
    public void expiredSessionStartsNewOneUnexpiredDoesNot() throws Exception {
        MeasurementApp app = start();
        MeasurementServiceStandIn service = MeasurementStartTest.service;
        // The handler wraps the session tracker, and the rollout preference is set on the worker
        // before the refresh reads it.
        ChannelHandler handler = new ChannelHandler(app.sessionTracker);
        long now = System.currentTimeMillis();
        onWorker(app, () -> {
            app.preferences.rolloutsPref.set("rollout-1");
            handler.refreshSession(now, false);
        });
        // The new session id is the refresh time in whole seconds, so 5,500 ms gives 5. It is set
        // as user property _sid, sent with the _s event and stored in preferences, and the _ssr
        // event carries the rollout under _ffr.
        assertEquals(now / 1000, service.userProperties.get("_sid"));
        assertEquals(now / 1000, service.params("_s").getLong("_sid"));
        assertEquals("rollout-1", service.params("_ssr").getString("_ffr"));
        assertEquals(now / 1000, prefs().getLong("session_id", 0));
        int events = service.eventNames.size();
        onWorker(app, () -> handler.refreshSession(now + 1000, false));
        // One second later the session has not expired, so no new events are sent.
        assertEquals(events, service.eventNames.size());
    }
}
