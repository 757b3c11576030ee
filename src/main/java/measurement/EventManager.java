/*
 * Sends calls to the measurement service. A call runs at once when a service proxy is set;
 * otherwise it is queued and a bind is started. The entry points check that they run on the worker
 * thread. The path is send, which wraps a call in callNow and passes it to enqueue, which either
 * runs it or queues it and calls connect. runQueuedTasks empties and runs the queue. Each
 * successful call restarts an hour-long idle timer that unbinds. A watchdog clears the pending
 * flag if no connection arrives within 60 seconds.
 */
package measurement;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;

import components.StartableComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The client of the measurement service. Work for the service runs at once while connected;
 * otherwise it is queued, the service is bound, and the queue runs once it connects.
 */
public class EventManager extends StartableComponent {
    /**
     * One hour in milliseconds (60 × 60 × 1000).
     */
    private static final long IDLE_DISCONNECT_MS = 3600000L;
    private static final long CONNECT_TIMEOUT_S = 60L;

    public final ServiceConnection connection = new ServiceConnection(this);
    public MeasurementServiceProxy service;
    // Watches a pending connection; shut down once the service connects.
    public ExecutorService executor;
    /**
     * Tasks waiting for a connection, kept in the order they were enqueued. Added to and drained
     * on the worker thread.
     */
    final List<Runnable> queue = new ArrayList<>();
    private ScheduledFuture<?> idleTimer;

    /** One call to the service. */
    public interface ServiceCall {
        void call(MeasurementServiceProxy service) throws RemoteException;
    }

    public EventManager(MeasurementApp app) {
        super(app);
    }

    public boolean isConnected() {
        checkOnWorkerThread();
        return service != null;
    }

    public boolean isServiceAvailable() {
        return isConnected();
    }

    // Consent changes are queued for the service while collection is on.
    public boolean canSendConsent() {
        return app.isEnabled();
    }

    /**
     * With false, the instance id is null. With true, it is the id cached in ConsentManager, which
     * fetchInstanceId fills only while analytics storage is granted.
     */
    public ConnectionRequest buildRequest(boolean withInstanceId) {
        SessionStartTask identity = app.identity();
        return new ConnectionRequest(identity.getGoogleAppId(), identity.packageName,
                withInstanceId ? app.consentManager.instanceId.get() : null);
    }

    public void enqueue(Runnable task) {
        checkOnWorkerThread();
        if (isConnected()) {
            task.run();
            return;
        }
        // connect returns at once if a service is set; otherwise it arms the watchdog if needed
        // and binds.
        queue.add(task);
        connect();
    }

    public void runQueuedTasks() {
        checkOnWorkerThread();
        app.logger.verboseLog.log(queue.size(), "Processing queued up service tasks");
        // Copies and clears the queue before running it. A task that enqueues more work while
        // still disconnected then adds to the fresh queue, not the list being iterated. A task
        // that throws is logged and the rest still run.
        List<Runnable> tasks = new ArrayList<>(queue);
        queue.clear();
        for (Runnable task : tasks) {
            try {
                task.run();
            } catch (RuntimeException e) {
                app.logger.errorLog.log(e, "Task exception while flushing queue");
            }
        }
    }

    // Restarts the timer that disconnects an idle service.
    public void markActive() {
        checkOnWorkerThread();
        if (idleTimer != null) {
            // cancel(false) lets a disconnect that is already running finish, and keeps at most
            // one idle timer pending.
            idleTimer.cancel(false);
        }
        idleTimer = app.taskExecutor.post(() -> {
            if (isConnected()) {
                app.logger.verboseLog.log("Inactivity, disconnecting from the service");
                disconnect();
            }
        }, IDLE_DISCONNECT_MS);
    }

    public void connect() {
        checkOnWorkerThread();
        if (isConnected()) {
            return;
        }
        // The watchdog is created only when none exists, so repeated connect calls share one
        // 60-second deadline. Its callback posts back to the worker through taskExecutor.
        if (executor == null) {
            ScheduledExecutorService watchdog = Executors.newSingleThreadScheduledExecutor(
                    r -> TaskExecutor.daemon(r, "Measurement connection watchdog"));
            watchdog.schedule(() -> app.taskExecutor.post(this::onConnectTimeout, 0L), CONNECT_TIMEOUT_S, TimeUnit.SECONDS);
            executor = watchdog;
        }
        connection.connect();
    }

    private void onConnectTimeout() {
        // A null executor means the watchdog was already cleared, so a late timeout does nothing.
        if (executor == null) {
            return;
        }
        executor.shutdownNow();
        executor = null;
        synchronized (connection) {
            // Locks the connection object, the same monitor disconnect uses for this flag.
            connection.connectionPending = false;
        }
        app.logger.errorLog.log("Timed out waiting for the measurement service");
    }

    public void disconnect() {
        checkOnWorkerThread();
        synchronized (connection) {
            connection.connectionPending = false;
        }
        try {
            // unbindService throws when nothing is bound. Swallowing that lets disconnect run any
            // number of times.
            app.context.unbindService(connection);
        } catch (IllegalArgumentException | IllegalStateException e) {
            // Not bound.
        }
        service = null;
    }

    public void reconnect() {
        connect();
    }

    // The system binds the service again when it restarts; until then work is queued.
    public void onServiceDisconnected(ComponentName name) {
        checkOnWorkerThread();
        service = null;
        app.logger.verboseLog.log(name, "Disconnected from device MeasurementService");
    }

    public void send(String what, ServiceCall call) {
        enqueue(() -> callNow(what, call));
    }

    void callNow(String what, ServiceCall call) {
        try {
            // A RemoteException is logged and the call is dropped, not queued again. Only a
            // successful call restarts the idle timer.
            call.call(service);
            markActive();
        } catch (RemoteException e) {
            app.logger.errorLog.log(e, "Failed to send " + what + " to the service");
        }
    }

    public void logEvent(String origin, String name, Bundle params, long timestampMs) {
        // The request is built when the call runs, not when it is queued.
        send("event", s -> s.logEvent(origin, name, params, timestampMs, buildRequest(false)));
    }

    public void setUserProperty(String origin, String name, Object value, long timestampMs) {
        send("user property", s -> s.setUserProperty(origin, name, value, timestampMs, buildRequest(false)));
    }

    public void sendDefaults(Bundle consent) {
        send("default consent", s -> s.setConsent(consent, buildRequest(false)));
    }

    // Asks the service for the app-instance id; it is kept only while analytics storage is granted.
    public void fetchInstanceId(AtomicReference<String> result) {
        send("app instance id request", s -> {
            String id = s.getAppInstanceId(buildRequest(false));
            result.set(id);
            // Consent is checked when the reply arrives. The caller's reference gets the id either
            // way, but the preference and cached id are written only if analytics storage is
            // granted at that moment.
            if (app.preferences.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                app.preferences.instanceIdPref.set(id);
                app.consentManager.instanceId.set(id);
            }
        });
    }
}
