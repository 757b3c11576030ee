/*
 * Builds the core components in a fixed order, each taking this app as its host, then posts the
 * startup action to the worker. Fields not assigned here stay null until set elsewhere, so
 * identity, getStore and getEventManager return null or fail before then. The app implements
 * ConsentHost by forwarding delayed tasks to taskExecutor. It offers static checks that throw
 * IllegalStateException for absent or uninitialized components. It also derives the collection
 * state and readiness from manifest meta-data, preferences, stored consent and permissions.
 */
package measurement;

import android.content.Context;

import app.measurement.task.ActionRunnable;

import components.InitializableComponent;
import components.StartableComponent;

import inject.InjectableHost;

import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicInteger;

import platform.PackageChecker;

import startup.StartupParams;

/**
 * The measurement app: it builds the components, owns the worker, and starts measurement there
 * (kind 7). The rest of the components are made by that startup.
 */
public class MeasurementApp implements ConsentHost, InjectableHost {
    public final AtomicInteger initializedComponents = new AtomicInteger();
    public int expectedComponents;
    public final Context context;
    public final long startTime = System.currentTimeMillis();
    public final MeasurementHost logger;
    public final TaskExecutor taskExecutor;
    public final MeasurementConfig config;
    public final MeasurementUtils utils;
    public final AppPreferences preferences;
    public final ConsentManager consentManager;
    public final AppMeasurementFacade facade;
    public String appIdOverride;
    public volatile boolean started;
    public AppSessionTracker sessionTracker;
    public SessionStartTask sessionStartTask;
    public ServiceStartTask serviceStartTask;
    public EventManager eventManager;
    public UploadJobScheduler uploadJobScheduler;

    public MeasurementApp(Context context) {
        // Keeps the application context, not the one passed in, so an activity passed here is not
        // held.
        this.context = context.getApplicationContext();
        logger = new MeasurementHost(this);
        taskExecutor = new TaskExecutor(this);
        config = new MeasurementConfig(this);
        utils = new MeasurementUtils(this);
        // Created before anything that checks consent or collection state, since those read
        // app.preferences.
        preferences = new AppPreferences(this);
        consentManager = new ConsentManager(this);
        consentManager.initialize();
        facade = new AppMeasurementFacade(this);
        facade.initialize();
        // 133005 is the bundled SDK version; there are no startup extras.
        taskExecutor.post(new ActionRunnable(new StartupParams(133005L, null), this), 0L);
    }

    public static void requireCreated(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void requireInitialized(InitializableComponent component) {
        requireCreated(component);
        if (!component.initialized) {
            throw new IllegalStateException("Component not initialized");
        }
    }

    public static void requireComponent(InitializableComponent component) {
        requireInitialized(component);
    }

    public static void requireStarted(StartableComponent component) {
        requireCreated(component);
        // Unlike requireInitialized, this leaves the initialized check to the component's own
        // checkInitialized.
        component.checkInitialized();
    }

    @Override
    public ScheduledFuture<?> post(Runnable task, long delayMs) {
        return taskExecutor.post(task, delayMs);
    }

    public SessionStartTask identity() {
        return sessionStartTask;
    }

    // The service work that waits for a connection; it is dropped when the app id changes.
    public List<Runnable> getStore() {
        // Returns the live list, not a copy, so changes made through it act directly on
        // EventManager's queue.
        return eventManager.queue;
    }

    public EventManager getEventManager() {
        return eventManager;
    }

    /**
     * 0: collecting. 1 and 4: switched off by manifest meta-data; 3: switched off by the app
     * (measurement_enabled); 8: analytics storage denied.
     */
    public int getCollectionState() {
        // Checks run in a fixed order and the first match wins. With collection deactivated and
        // measurement_enabled false, the result is 1, not 3.
        if (Boolean.TRUE.equals(config.getBoolean("firebase_analytics_collection_deactivated"))) {
            return 1;
        }
        // A missing key defaults to true, so only an explicit false stops collection here.
        if (!preferences.getPrefs().getBoolean("measurement_enabled", true)) {
            return 3;
        }
        // Only an explicit false counts. A missing or true value falls through to the consent
        // check.
        if (Boolean.FALSE.equals(config.getBoolean("firebase_analytics_collection_enabled"))) {
            return 4;
        }
        // Only a stored denial yields 8. An unset or policy status still gives 0.
        return preferences.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE) ? 0 : 8;
    }

    public boolean isEnabled() {
        return getCollectionState() == 0;
    }

    // Started, allowed to reach the network, and with its measurement receiver and service declared.
    public boolean isReady() {
        // False at once until started is set. The receiver and service checks are skipped when the
        // package checker reports limited or the config is service-side, and isServiceSide returns
        // false here.
        return started && utils.hasPermission("android.permission.INTERNET")
                && utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")
                && (PackageChecker.from(context).isLimited() || config.isServiceSide()
                        || (MeasurementUtils.isReceiverEnabled(context) && MeasurementUtils.isServiceEnabled(context)));
    }
}
