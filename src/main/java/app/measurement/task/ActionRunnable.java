/*
 * Packs many small deferred actions into one Runnable: an integer kind picks the action, and two
 * untyped slots, payload and target, carry its inputs, which run() casts to the types that kind
 * expects. The typed constructors fix the kind and null-check one argument, while the generic
 * constructors trust the caller to pair the kind with matching objects. The actions cover
 * delivering future and task outcomes to listeners, draining a worker queue in batches, applying a
 * loaded typeface, an install-referrer request, the measurement startup sequence, session-id and
 * DMA consent requests, remote-service connect, disconnect and screen reporting, and queuing
 * screen tasks. Kinds 0 through 17 have their own branches, and any other value runs the target as
 * a Callable that completes the payload future. Only the worker-queue action changes the instance
 * after construction: it replaces payload with each polled task so the same object can be
 * re-dispatched.
 */
package app.measurement.task;

import async.ErrorLogger;
import async.PendingHandler;
import async.TaskDispatcher;
import async.TaskExecutorLogger;

import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.datastore.preferences.protobuf.Futures;

import checks.Checks;

import com.google.android.gms.internal.measurement.InstallReferrerServiceProxy;
import com.google.android.gms.internal.measurement.InstallReferrerService;
import com.google.android.gms.internal.measurement.BundleReceiver;
import com.google.android.gms.internal.measurement.FlagsLoader;
import com.google.android.gms.internal.measurement.StartupExtras;
import com.google.android.gms.internal.measurement.BinderProxy;
import com.google.android.gms.internal.measurement.Parcels;

import compat.ReceiverRegistrar;

import completer.CallbackReceiver;

import components.HostedComponent;

import contexts.ExecutionContexts;

import fontrequest.FontRequestHolder;

import fonts.FontCallback;

import futures.BaseFuture;
import futures.ChainedFuture;
import futures.FutureResults;

import holders.ValueHolder;

import inject.InjectableHost;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import measurement.AppMeasurementFacade;
import measurement.AppPreferences;
import measurement.AppSessionTracker;
import measurement.ConnectionRequest;
import measurement.ConsentDefaultTask;
import measurement.ConsentHost;
import measurement.ConsentListenerTask;
import measurement.ConsentManager;
import measurement.ConsentSettings;
import measurement.ConsentState;
import measurement.ConsentStatus;
import measurement.ConsentType;
import measurement.ConsentUpdateTask;
import measurement.DmaConsentSettings;
import measurement.EventManager;
import measurement.GoogleAppIdResolver;
import measurement.InstallReferrerTask;
import measurement.MeasurementApp;
import measurement.MeasurementConfig;
import measurement.MeasurementFlags;
import measurement.MeasurementHost;
import measurement.MeasurementLogger;
import measurement.MeasurementServiceProxy;
import measurement.MeasurementUtils;
import measurement.PrefsChangeListener;
import measurement.ScreenInfo;
import measurement.ScreenTaskQueue;
import measurement.ServiceConnection;
import measurement.ServiceStartTask;
import measurement.SessionStartTask;
import measurement.TaskExecutor;
import measurement.UploadJobScheduler;

import platform.AppEnvironment;
import platform.PackageChecker;

import preferences.StringPreference;

import prefs.TimedPreference;

import receivers.AppReceiver;

import results.ResultFuture;

import startup.StartupParams;

import stores.LongPreference;

import strings.ToStringBuilder;

import subscription.SubscriptionHolder;

import tasks.TaskCallbackRunner;
import tasks.TaskCompletionListener;
import tasks.TaskException;
import tasks.TaskFuture;
import tasks.TaskListenerHolder;
import tasks.TaskRequest;
import tasks.TaskSuccessListener;

import widget.TextViewHolder;

import workers.WorkerQueue;

public final class ActionRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;

    /**
     * Not final because kind 4 overwrites it with each task polled from the worker queue, so that
     * when the loop yields, this same instance is re-dispatched already holding the next task to
     * run.
     */
    public Object payload;
    /**
     * Holds the object the action works on; its runtime type must match the cast used by the
     * chosen kind in run(), otherwise run() throws ClassCastException rather than the constructor
     * failing.
     */
    public final Object target;

    /**
     * Generic form: the caller supplies kind, payload and target directly, with no null checks, so
     * a wrong pairing only surfaces when run() casts the slots.
     */
    public ActionRunnable(int kind, Object payload, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Builds kind 6: the referrer service becomes the payload and the first task becomes the
     * target; only that task is null-checked here, and the third argument is not stored.
     */
    public ActionRunnable(
            InstallReferrerTask installReferrerTask, InstallReferrerService referrerService, InstallReferrerTask otherTask) {
        this.kind = 6;
        this.payload = referrerService;
        Objects.requireNonNull(installReferrerTask);
        this.target = installReferrerTask;
    }

    /**
     * Same as the three-argument constructor but with target first; the boolean argument does not
     * affect any field.
     */
    public ActionRunnable(Object target, Object payload, int kind, boolean targetFirst) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Builds kind 8, a session-id request whose answer goes to the receiver; a null manager fails
     * here with NullPointerException instead of later inside run().
     */
    public ActionRunnable(ConsentManager consentManager, BundleReceiver sessionReceiver) {
        this.kind = 8;
        this.payload = sessionReceiver;
        Objects.requireNonNull(consentManager);
        this.target = consentManager;
    }

    /**
     * Builds kind 9, which run() treats as a proposed DMA consent change to be weighed against the
     * stored settings before being written.
     */
    public ActionRunnable(ConsentManager consentManager, DmaConsentSettings dmaConsentSettings) {
        this.kind = 9;
        this.payload = dmaConsentSettings;
        Objects.requireNonNull(consentManager);
        this.target = consentManager;
    }

    /**
     * Builds kind 10; screenInfo may be null, in which case run() reports a zero id and null names
     * for the current screen.
     */
    public ActionRunnable(EventManager eventManager, ScreenInfo screenInfo) {
        this.kind = 10;
        this.payload = screenInfo;
        Objects.requireNonNull(eventManager);
        this.target = eventManager;
    }

    /**
     * Builds kind 11, which forwards the disconnected component name to the connection's client.
     */
    public ActionRunnable(ServiceConnection serviceConnection, ComponentName name) {
        this.kind = 11;
        this.payload = name;
        Objects.requireNonNull(serviceConnection);
        this.target = serviceConnection;
    }

    /**
     * Builds kind 12, whose run path is handleServiceConnected(); the proxy is installed only if
     * the client is not yet connected.
     */
    public ActionRunnable(ServiceConnection serviceConnection, MeasurementServiceProxy measurementServiceProxy) {
        this.kind = 12;
        this.payload = measurementServiceProxy;
        Objects.requireNonNull(serviceConnection);
        this.target = serviceConnection;
    }

    /**
     * Builds kind 7, the startup sequence; note the order is payload first, then the app, which
     * becomes the target after a null check.
     */
    public ActionRunnable(StartupParams startupParams, MeasurementApp app) {
        this.kind = 7;
        this.payload = startupParams;
        Objects.requireNonNull(app);
        this.target = app;
    }

    /**
     * Builds kind 13: the queue is the payload and the runnable to enqueue is the target;
     * injectableHost is only null-checked and not kept.
     */
    public ActionRunnable(InjectableHost injectableHost, ScreenTaskQueue screenTaskQueue, Runnable runnable) {
        this.kind = 13;
        this.payload = screenTaskQueue;
        this.target = runnable;
        Objects.requireNonNull(injectableHost);
    }

    /**
     * Kind 17: calls the holder's success listener with the request's result, holding the holder's
     * lock so the listener cannot be swapped or cleared while it is being read and called.
     */
    private final void dispatchTaskComplete() {
        synchronized (((TaskListenerHolder) this.target).lock) {
            TaskSuccessListener taskSuccessListener = (TaskSuccessListener) ((TaskListenerHolder) this.target).listener;
            // The listener may already have been cleared, in which case the result is dropped
            // without error.
            if (taskSuccessListener != null) {
                taskSuccessListener.onSuccess(((TaskRequest) this.payload).getResult());
            }
        }
    }

    /**
     * Kind 16: like dispatchTaskComplete() but hands the completion listener the whole request
     * rather than its result, again under the holder's lock.
     */
    private final void dispatchTaskEvent() {
        synchronized (((TaskListenerHolder) this.target).lock) {
            TaskCompletionListener completionListener = (TaskCompletionListener) ((TaskListenerHolder) this.target).listener;
            if (completionListener != null) {
                completionListener.onComplete((TaskRequest) this.payload);
            }
        }
    }

    /**
     * Kind 12: under the connection's monitor, clears the pending flag and installs the proxy on
     * the client, then, outside the lock, shuts down and drops the client's executor if it has
     * one.
     */
    private final void handleServiceConnected() {
        ServiceConnection serviceConnection = (ServiceConnection) this.target;
        synchronized (serviceConnection) {
            serviceConnection.connectionPending = false;
            EventManager eventManager = serviceConnection.client;
            // An already connected client keeps its existing service; the new proxy is ignored but
            // connectionPending is still cleared and the executor is still shut down.
            if (!eventManager.isConnected()) {
                MeasurementApp app = (MeasurementApp) eventManager.app;
                MeasurementHost measurementHost = app.logger;
                MeasurementApp.requireInitialized(measurementHost);
                measurementHost.debugLog.log("Connected to remote service");
                MeasurementServiceProxy measurementServiceProxy = (MeasurementServiceProxy) this.payload;
                eventManager.checkOnWorkerThread();
                // The service is assigned before runQueuedTasks() so the tasks queued while
                // disconnected find a service to call.
                eventManager.service = measurementServiceProxy;
                eventManager.markActive();
                eventManager.runQueuedTasks();
            }
        }
        // This step runs whether or not the proxy was installed; shutdownNow interrupts running
        // work and discards anything still queued on that executor, and the field is then cleared
        // so it is not reused.
        ExecutorService executorService = ((ServiceConnection) this.target).client.executor;
        if (executorService != null) {
            executorService.shutdownNow();
            ((ServiceConnection) this.target).client.executor = null;
        }
    }

    /**
     * Kind 15: runs the continuation on the finished source task and settles the result task with
     * its value, its failure, or cancellation, so exactly one of setCanceled, setException or
     * setResult is called on each path that returns normally.
     */
    private final void deliverTaskResult() {
        // A canceled source short-circuits: the continuation is never invoked and the result task
        // is marked canceled.
        if (((TaskFuture) this.payload).canceled) {
            ((TaskCallbackRunner) this.target).resultTask.setCanceled();
            return;
        }
        Object result;
        try {
            // Errors thrown by the continuation are not caught here and escape run(), leaving the
            // result task unsettled.
            result = ((TaskCallbackRunner) this.target).continuation.apply((TaskRequest) this.payload);
        } catch (TaskException e) {
            // A TaskException is unwrapped one level: wrapping an IOException, the result task
            // receives the IOException; with no cause or a non-Exception cause such as an Error,
            // it receives the TaskException itself. Other exceptions are passed through unchanged.
            if (e.getCause() instanceof Exception) {
                ((TaskCallbackRunner) this.target).resultTask.setException((Exception) e.getCause());
            } else {
                ((TaskCallbackRunner) this.target).resultTask.setException(e);
            }
            return;
        } catch (Exception e2) {
            ((TaskCallbackRunner) this.target).resultTask.setException(e2);
            return;
        }
        ((TaskCallbackRunner) this.target).resultTask.setResult(result);
    }

    @Override
    public final void run() {
        // Each branch casts target and payload to the types its constructor stored; a kind not
        // listed falls to the default Callable branch.
        switch (this.kind) {
            // Kind 0: retrieves the value of the pending result and reports it to the callback.
            case 0: {
                ResultCallback callback = (ResultCallback) this.target;
                PendingResult pendingResult = (PendingResult) this.payload;
                Object result;
                try {
                    // An ExecutionException thrown here is unwrapped to its cause before
                    // onFailure; any other Throwable, including Errors and runtime exceptions, is
                    // passed to onFailure as is.
                    result = Futures.w(pendingResult);
                } catch (ExecutionException e) {
                    callback.onFailure(e.getCause());
                    return;
                } catch (Throwable e2) {
                    callback.onFailure(e2);
                    return;
                }
                // onSuccess is reached only when retrieval did not throw; an exception thrown by
                // onSuccess itself is not caught and propagates out of run().
                callback.onSuccess(result);
                return;
            }
            // Kind 1: copies the outcome of the input future onto the chained future's receiver.
            // Cancellation of the input cancels the chained future without interrupting it, an
            // ExecutionException forwards its cause, and the finally block drops inputFuture on
            // every path, including exceptions that propagate.
            case 1:
                try {
                    BaseFuture future = (ChainedFuture) this.target;
                    Object value = FutureResults.getDone((PendingResult) this.payload);
                    CallbackReceiver receiver = future.receiver;
                    // A null receiver means there is nowhere to deliver, so the value is discarded
                    // without error.
                    if (receiver != null) {
                        receiver.set(value);
                    }
                } catch (CancellationException e3) {
                    ((ChainedFuture) this.target).cancel(false);
                } catch (ExecutionException e4) {
                    BaseFuture future = (ChainedFuture) this.target;
                    Throwable cause = e4.getCause();
                    CallbackReceiver receiver = future.receiver;
                    // Same null guard as the success path; the exception is dropped when no
                    // receiver is attached.
                    if (receiver != null) {
                        receiver.setException(cause);
                    }
                } finally {
                    ((ChainedFuture) this.target).inputFuture = null;
                }
                return;
            // Kind 2: forwards the holder's current value to the result future; a null value means
            // nothing is delivered and the future is left untouched.
            case 2: {
                SubscriptionHolder subscriptionHolder = (SubscriptionHolder) this.payload;
                ResultFuture resultFuture = (ResultFuture) this.target;
                Object value = subscriptionHolder.value;
                if (value != null) {
                    resultFuture.deliver(value);
                }
                return;
            }
            // Kind 3: resumes the pending handler with the logger carried as payload.
            case 3:
                ((PendingHandler) this.target).resume((TaskExecutorLogger) this.payload);
                return;
            // Kind 4: runs the task in payload, then keeps polling the worker queue and running
            // tasks on this thread until the queue is empty or the dispatcher asks to take the
            // worker back.
            case 4: {
                int count = 0;
                WorkerQueue workerQueue;
                TaskDispatcher dispatcher;
                while (true) {
                    // A throwing task is reported and skipped, so one failure does not stop the
                    // remaining queued tasks from running.
                    try {
                        ((Runnable) this.payload).run();
                    } catch (Throwable th) {
                        ErrorLogger.report(ExecutionContexts.DEFAULT, th);
                    }
                    workerQueue = (WorkerQueue) this.target;
                    Runnable runnable = workerQueue.pollTask();
                    // An empty queue ends the loop; the last task has run and nothing is
                    // re-dispatched.
                    if (runnable == null) {
                        return;
                    }
                    // The polled task is stored before any yield check so that, if the loop
                    // breaks, the re-dispatched instance runs this task next instead of losing it.
                    this.payload = runnable;
                    // count counts successful polls. Polls 1 to 15 continue straight away; from
                    // poll 16 onwards count stays at least 16, so needsDispatch is asked after
                    // every further task until it returns true.
                    if (++count < 16) {
                        continue;
                    }
                    // After 16 tasks in a row, hand the worker back to the dispatcher if it asks for it.
                    dispatcher = workerQueue.dispatcher;
                    if (dispatcher.needsDispatch(workerQueue)) {
                        break;
                    }
                }
                // Reached only through break: payload already holds a polled task that has not
                // run, and dispatching this same instance resumes the loop with it and a fresh
                // counter.
                dispatcher.dispatch(workerQueue, this);
                return;
            }
            // Kind 5: the holder is reached through a weak reference, so it may already be gone;
            // the typeface is applied only if the holder still exists and is still waiting for a
            // font, and it is stored on the holder as well as set on the text view.
            case 5: {
                TextViewHolder textViewHolder = (TextViewHolder) ((WeakReference) this.payload).get();
                if (textViewHolder != null && textViewHolder.awaitingFont) {
                    textViewHolder.textView.setTypeface((Typeface) this.target);
                    textViewHolder.typeface = (Typeface) this.target;
                    return;
                }
                return;
            }
            // Kind 6: on the worker thread, sends a bundle naming this package to the referrer
            // service over a binder call and reads a bundle back.
            case 6: {
                final InstallReferrerTask installReferrerTask = (InstallReferrerTask) this.target;
                final MeasurementApp app2 = installReferrerTask.connection.app;
                TaskExecutor taskExecutor = app2.taskExecutor;
                MeasurementApp.requireInitialized(taskExecutor);
                taskExecutor.checkOnWorkerThread();
                final Bundle bundle = new Bundle();
                // The request bundle carries only the task's package name under the key
                // package_name.
                bundle.putString("package_name", installReferrerTask.packageName);
                final InstallReferrerService referrerService = (InstallReferrerService) this.payload;
                try {
                    BinderProxy binder = (InstallReferrerServiceProxy) referrerService;
                    Parcel parcel = binder.f();
                    Parcels.b(parcel, bundle);
                    parcel = binder.e(parcel, 1);
                    Bundle bundle2 = (Bundle) Parcels.a(parcel, Bundle.CREATOR);
                    parcel.recycle();
                    // A null reply bundle is logged as an error instead of being thrown.
                    if (bundle2 == null) {
                        MeasurementHost measurementHost = app2.logger;
                        MeasurementApp.requireInitialized(measurementHost);
                        measurementHost.errorLog.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e5) {
                    // Any exception from the binder exchange is logged with its message, and
                    // execution continues past the try block.
                    MeasurementHost measurementHost2 = app2.logger;
                    MeasurementApp.requireInitialized(measurementHost2);
                    measurementHost2.errorLog.log(e5.getMessage(), "Exception occurred while retrieving the Install Referrer");
                }
                TaskExecutor taskExecutor2 = app2.taskExecutor;
                MeasurementApp.requireInitialized(taskExecutor2);
                taskExecutor2.checkOnWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 7: {
                // Creates and initializes the measurement components, then applies default consent.
                MeasurementApp app3 = (MeasurementApp) this.target;
                TaskExecutor taskExecutor3 = app3.taskExecutor;
                MeasurementApp.requireInitialized(taskExecutor3);
                taskExecutor3.checkOnWorkerThread();
                MeasurementConfig measurementConfig = app3.config;
                AppSessionTracker appSessionTracker = new AppSessionTracker(app3);
                appSessionTracker.initializeComponent();
                app3.sessionTracker = appSessionTracker;
                StartupParams startupParams = (StartupParams) this.payload;
                StartupExtras extras = (StartupExtras) startupParams.extras;
                // Without startup extras the session start task receives 0 for this value.
                long j = extras == null ? 0L : extras.A;
                SessionStartTask sessionStartTask = new SessionStartTask(app3, startupParams.origin, j);
                sessionStartTask.initialize();
                app3.sessionStartTask = sessionStartTask;
                ServiceStartTask serviceStartTask = new ServiceStartTask(app3);
                serviceStartTask.initialize();
                app3.serviceStartTask = serviceStartTask;
                EventManager eventManager = new EventManager(app3);
                eventManager.initialize();
                app3.eventManager = eventManager;
                MeasurementUtils utils = app3.utils;
                // The utilities can be set up only once; a second startup on the same app throws
                // IllegalStateException here.
                if (utils.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                utils.checkOnWorkerThread();
                SecureRandom secureRandom = new SecureRandom();
                // The random-id seed comes from SecureRandom; a zero draw triggers exactly one
                // further draw, and the notice is logged only when both draws are zero.
                long nextLong = secureRandom.nextLong();
                if (nextLong == 0 && (nextLong = secureRandom.nextLong()) == 0) {
                    MeasurementApp app4 = (MeasurementApp) utils.app;
                    MeasurementHost measurementHost3 = app4.logger;
                    MeasurementApp.requireInitialized(measurementHost3);
                    measurementHost3.noticeLog.log("Utils falling back to Random for random id");
                }
                utils.randomIdSeed.set(nextLong);
                MeasurementApp app5 = (MeasurementApp) utils.app;
                // Every component that completes its one-time setup increments
                // initializedComponents; the total is compared with expectedComponents after all
                // setup steps.
                app5.initializedComponents.incrementAndGet();
                utils.initialized = true;
                AppPreferences appPreferences = app3.preferences;
                if (appPreferences.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                // Opens the private preferences file (mode 0) that backs the stored flags, consent
                // and identifiers read throughout the rest of startup.
                appPreferences.prefs = ((MeasurementApp) appPreferences.app).context
                        .getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
                // hasBeenOpened is false only on the first startup with this preferences file,
                // because the flag is written as true right after it is read as missing.
                boolean hasBeenOpened = appPreferences.prefs.getBoolean("has_been_opened", false);
                appPreferences.hasBeenOpened = hasBeenOpened;
                if (!hasBeenOpened) {
                    SharedPreferences.Editor edit = appPreferences.prefs.edit();
                    edit.putBoolean("has_been_opened", true);
                    edit.apply();
                }
                // A negative monitoring-window flag is clamped to 0, so the timed preference never
                // receives a negative duration.
                appPreferences.monitoringDuration = new TimedPreference(appPreferences, Math.max(0, ((Long) MeasurementFlags.MONITORING_WINDOW.get(null)).longValue()));
                ((MeasurementApp) appPreferences.app).initializedComponents.incrementAndGet();
                appPreferences.initialized = true;
                SessionStartTask sessionStartTask2 = app3.sessionStartTask;
                // Identity setup for the session start task is also single-use and throws on a
                // second attempt.
                if (sessionStartTask2.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                MeasurementApp app = (MeasurementApp) sessionStartTask2.app;
                MeasurementHost measurementHost4 = app.logger;
                MeasurementApp.requireInitialized(measurementHost4);
                measurementHost4.verboseLog.log(sessionStartTask2.sdkVersion, sessionStartTask2.dynamiteVersion, "sdkVersion bundled with app, dynamiteVersion");
                Context context = app.context;
                String packageName = context.getPackageName();
                PackageManager packageManager = context.getPackageManager();
                final MeasurementHost measurementHost5 = app.logger;
                // The installer name starts as "unknown" and keeps that value if looking up the
                // installer throws IllegalArgumentException.
                String str = "unknown";
                String versionName;
                int versionCode;
                String appName;
                // Without a PackageManager, all identity values fall back to "Unknown" and a
                // version code of Integer.MIN_VALUE.
                if (packageManager == null) {
                    MeasurementApp.requireInitialized(measurementHost5);
                    measurementHost5.errorLog.log(MeasurementHost.wrapAppId(packageName), "PackageManager is null, app identity information might be inaccurate. appId");
                    versionCode = Integer.MIN_VALUE;
                    versionName = "Unknown";
                    appName = "Unknown";
                } else {
                    versionName = "Unknown";
                    try {
                        str = packageManager.getInstallerPackageName(packageName);
                    } catch (IllegalArgumentException e6) {
                        MeasurementApp.requireInitialized(measurementHost5);
                        measurementHost5.errorLog.log(MeasurementHost.wrapAppId(packageName), "Error retrieving app installer package name. appId");
                    }
                    String str3 = "manual_install";
                    // A null installer becomes "manual_install", the one store package name
                    // compared on the next line becomes an empty string, and any other installer
                    // name is kept as returned.
                    if (str != null) {
                        if ("com.android.vending".equals(str)) {
                            str = "";
                        }
                    } else {
                        str = str3;
                    }
                    appName = "Unknown";
                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                        if (packageInfo != null) {
                            CharSequence loadLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                            // A null or empty label leaves appName as "Unknown".
                            if (!TextUtils.isEmpty(loadLabel)) {
                                appName = loadLabel.toString();
                            } else {
                                appName = "Unknown";
                            }
                            // versionName is copied from the package info as is and may be null.
                            versionName = packageInfo.versionName;
                            versionCode = packageInfo.versionCode;
                        } else {
                            versionCode = Integer.MIN_VALUE;
                            versionName = "Unknown";
                            appName = "Unknown";
                        }
                    } catch (PackageManager.NameNotFoundException e7) {
                        // Package lookup failure keeps appName and versionName at "Unknown" and
                        // sets the version code to Integer.MIN_VALUE.
                        MeasurementApp.requireInitialized(measurementHost5);
                        measurementHost5.errorLog.log(MeasurementHost.wrapAppId(packageName), appName, "Error retrieving package info. appId, appName");
                        versionCode = Integer.MIN_VALUE;
                    }
                }
                sessionStartTask2.packageName = packageName;
                sessionStartTask2.installerPackageName = str;
                sessionStartTask2.versionName = versionName;
                sessionStartTask2.versionCode = versionCode;
                sessionStartTask2.appName = appName;
                sessionStartTask2.installTimestamp = 0L;
                // The collection state only chooses a log message here: 0 logs enabled, 1, 3, 4,
                // 6, 7 and 8 each log their own reason, and any other value logs a generic
                // disabled message plus an internal error.
                int c = app.getCollectionState();
                if (c == 0) {
                    MeasurementApp.requireInitialized(measurementHost5);
                    measurementHost5.verboseLog.log("App measurement collection enabled");
                } else if (c == 1) {
                    MeasurementApp.requireInitialized(measurementHost5);
                    measurementHost5.infoLog.log("App measurement deactivated via the manifest");
                } else if (c == 3) {
                    MeasurementApp.requireInitialized(measurementHost5);
                    measurementHost5.infoLog.log("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                } else if (c == 4) {
                    MeasurementApp.requireInitialized(measurementHost5);
                    measurementHost5.infoLog.log("App measurement disabled via the manifest");
                } else if (c == 6) {
                    MeasurementApp.requireInitialized(measurementHost5);
                    measurementHost5.warningLog.log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                } else if (c != 7) {
                    if (c != 8) {
                        MeasurementApp.requireInitialized(measurementHost5);
                        measurementHost5.infoLog.log("App measurement disabled");
                        MeasurementApp.requireInitialized(measurementHost5);
                        measurementHost5.internalErrorLog.log("Invalid scion state in identity");
                    } else {
                        MeasurementApp.requireInitialized(measurementHost5);
                        measurementHost5.infoLog.log("App measurement disabled due to denied storage consent");
                    }
                } else {
                    MeasurementApp.requireInitialized(measurementHost5);
                    measurementHost5.infoLog.log("App measurement disabled via the global data collection setting");
                }
                // googleAppId is reset first so a resolver failure still leaves an empty string
                // rather than a stale value.
                sessionStartTask2.googleAppId = "";
                try {
                    String googleAppId = GoogleAppIdResolver.resolve(context, app.appIdOverride);
                    // A null or empty resolved id is stored as an empty string, so later checks
                    // use TextUtils.isEmpty on identity().getGoogleAppId().
                    sessionStartTask2.googleAppId = TextUtils.isEmpty(googleAppId) ? "" : googleAppId;
                    if (c == 0) {
                        MeasurementApp.requireInitialized(measurementHost5);
                        measurementHost5.verboseLog.log(sessionStartTask2.packageName, sessionStartTask2.googleAppId, "App measurement enabled for app package, google app id");
                    }
                } catch (IllegalStateException e8) {
                    // An IllegalStateException from the resolver is logged and startup continues
                    // with the empty app id.
                    MeasurementApp.requireInitialized(measurementHost5);
                    measurementHost5.errorLog.log(MeasurementHost.wrapAppId(packageName), e8, "Fetching Google App Id failed with exception. appId");
                }
                List asList = null;
                sessionStartTask2.safelistedEvents = null;
                MeasurementConfig measurementConfig2 = app.config;
                Checks.checkNotEmpty("analytics.safelisted_events");
                BaseBundle metadata = measurementConfig2.getMetadata();
                MeasurementApp app6 = (MeasurementApp) measurementConfig2.app;
                Integer resourceId;
                // The safelist resource id is taken from the metadata bundle; missing metadata is
                // logged, and both missing metadata and a missing key leave resourceId null.
                if (metadata == null) {
                    MeasurementHost measurementHost6 = app6.logger;
                    MeasurementApp.requireInitialized(measurementHost6);
                    measurementHost6.errorLog.log("Failed to load metadata: Metadata bundle is null");
                    resourceId = null;
                } else if (metadata.containsKey("analytics.safelisted_events")) {
                    resourceId = metadata.getInt("analytics.safelisted_events");
                } else {
                    resourceId = null;
                }
                if (resourceId != null) {
                    try {
                        // A resource id that does not resolve to a string array is logged and
                        // leaves asList null, which ends with no safelist.
                        String[] stringArray = app6.context.getResources().getStringArray(resourceId);
                        if (stringArray != null) {
                            asList = Arrays.asList(stringArray);
                        }
                    } catch (Resources.NotFoundException e9) {
                        MeasurementHost measurementHost6 = app6.logger;
                        MeasurementApp.requireInitialized(measurementHost6);
                        measurementHost6.errorLog.log(e9, "Failed to load string array from metadata: resource not found");
                    }
                }
                // The list is kept only when it is non-empty and every event name is valid.
                safelist: {
                    if (asList != null) {
                        if (asList.isEmpty()) {
                            MeasurementApp.requireInitialized(measurementHost5);
                            measurementHost5.warningLog.log("Safelisted event list is empty. Ignoring");
                            // Leaving the block skips the assignment below, so safelistedEvents
                            // keeps the null set earlier.
                            break safelist;
                        }
                        Iterator it = asList.iterator();
                        while (it.hasNext()) {
                            String eventName = (String) it.next();
                            MeasurementUtils eventUtils = app.utils;
                            MeasurementApp.requireComponent(eventUtils);
                            // One rejected name drops the whole list: for a list whose second
                            // entry fails isValidEventName, safelistedEvents stays null and no
                            // entries are kept.
                            if (!eventUtils.isValidEventName("safelisted event", eventName)) {
                                break safelist;
                            }
                        }
                    }
                    // Also reached when asList is null, which stores null as well.
                    sessionStartTask2.safelistedEvents = asList;
                }
                // The restricted flag is checked only when a PackageManager exists; otherwise it
                // is 0.
                if (packageManager != null) {
                    sessionStartTask2.restrictedFlag = AppEnvironment.isRestricted(context) ? 1 : 0;
                } else {
                    sessionStartTask2.restrictedFlag = 0;
                }
                ((MeasurementApp) sessionStartTask2.app).initializedComponents.incrementAndGet();
                sessionStartTask2.initialized = true;
                final UploadJobScheduler uploadJobScheduler = new UploadJobScheduler(app3);
                uploadJobScheduler.initialize();
                app3.uploadJobScheduler = uploadJobScheduler;
                if (uploadJobScheduler.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                // The JobScheduler comes from the system service registered under "jobscheduler".
                uploadJobScheduler.jobScheduler = (JobScheduler) ((MeasurementApp) uploadJobScheduler.app).context.getSystemService("jobscheduler");
                ((MeasurementApp) uploadJobScheduler.app).initializedComponents.incrementAndGet();
                uploadJobScheduler.initialized = true;
                MeasurementHost measurementHost7 = app3.logger;
                MeasurementApp.requireInitialized(measurementHost7);
                measurementConfig.prepare();
                Long version = 133005L;
                MeasurementLogger infoLog = measurementHost7.infoLog;
                infoLog.log(version, "App measurement initialized, version");
                MeasurementApp.requireInitialized(measurementHost7);
                infoLog.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String debugApp = sessionStartTask.getAppPackage();
                if (utils.isDebugApp(debugApp, measurementConfig.debugPackage)) {
                    MeasurementApp.requireInitialized(measurementHost7);
                    infoLog.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                } else {
                    MeasurementApp.requireInitialized(measurementHost7);
                    infoLog.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                            .concat(String.valueOf(debugApp)));
                }
                MeasurementApp.requireInitialized(measurementHost7);
                MeasurementLogger debugLog = measurementHost7.debugLog;
                debugLog.log("Debug-level message logging enabled");
                int expectedComponents = app3.expectedComponents;
                AtomicInteger atomicInteger = app3.initializedComponents;
                int initializedCount = atomicInteger.get();
                MeasurementLogger errorLog = measurementHost7.errorLog;
                // A count mismatch is only logged; startup still marks the app started and
                // continues.
                if (expectedComponents != initializedCount) {
                    MeasurementApp.requireInitialized(measurementHost7);
                    errorLog.log(app3.expectedComponents, atomicInteger.get(), "Not all components initialized");
                }
                // started is set before the steps below, which pass components through
                // MeasurementApp.requireStarted.
                app3.started = true;
                TaskExecutor taskExecutor4 = app3.taskExecutor;
                MeasurementApp.requireInitialized(taskExecutor4);
                taskExecutor4.checkOnWorkerThread();
                MeasurementApp.requireCreated(app3.uploadJobScheduler);
                int uploadMode = app3.uploadJobScheduler.getUploadMode();
                FlagsLoader.a();
                boolean triggersEnabled = measurementConfig.isEnabled(null, MeasurementFlags.TRIGGER_URIS_ENABLED);
                boolean scheduleUpload;
                // Upload mode 2 both forces the receiver registration and schedules an upload job.
                if (uploadMode == 2) {
                    scheduleUpload = true;
                } else {
                    scheduleUpload = false;
                }
                // The receiver is registered when upload mode is 2 or when trigger URIs are
                // enabled and the trigger flag equals 1. For example, mode 2 with triggers off
                // registers and schedules; another mode with the flag at 1 registers without
                // scheduling.
                boolean registerReceiver = scheduleUpload;
                if (triggersEnabled) {
                    utils.checkOnWorkerThread();
                    if (utils.getTriggerFlag() == 1L) {
                        registerReceiver = true;
                    }
                }
                if (registerReceiver) {
                    utils.checkOnWorkerThread();
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                    filter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
                    AppReceiver appReceiver = new AppReceiver(app5);
                    ReceiverRegistrar.register(app5.context, appReceiver, filter);
                    MeasurementHost measurementHost8 = app5.logger;
                    MeasurementApp.requireInitialized(measurementHost8);
                    measurementHost8.debugLog.log("Registered app receiver");
                    if (scheduleUpload) {
                        MeasurementApp.requireCreated(app3.uploadJobScheduler);
                        app3.uploadJobScheduler.schedule((Long) MeasurementFlags.UPLOAD_DELAY.get(null));
                    }
                }
                // consentSettings starts as the stored consent and is replaced below only when
                // manifest defaults are applied.
                ConsentSettings consentSettings = appPreferences.getConsentSettings();
                ConsentStatus adStorage = measurementConfig.getConsentStatus("google_analytics_default_allow_ad_storage", false);
                ConsentStatus analyticsStorage = measurementConfig.getConsentStatus("google_analytics_default_allow_analytics_storage", false);
                ConsentStatus uninitialized = ConsentStatus.UNINITIALIZED;
                ConsentType analyticsStorageType = ConsentType.ANALYTICS_STORAGE;
                final ConsentManager consentManager = app3.consentManager;
                ConsentSettings defaultConsent;
                // Manifest defaults for ad and analytics storage are applied with source -10 when
                // at least one is set and ConsentSettings.canOverride allows -10 over the stored
                // consent_source, which is 100 when nothing is stored.
                if ((adStorage != uninitialized || analyticsStorage != uninitialized) && ConsentSettings.canOverride(-10, appPreferences.getPrefs().getInt("consent_source", 100))) {
                    EnumMap enumMap = new EnumMap(ConsentType.class);
                    enumMap.put(ConsentType.AD_STORAGE, adStorage);
                    enumMap.put(analyticsStorageType, analyticsStorage);
                    defaultConsent = new ConsentSettings(enumMap, -10);
                } else if (!TextUtils.isEmpty(app3.identity().getGoogleAppId())) {
                    int source = consentSettings.source;
                    // With no manifest defaults but an app id, a stored source of 0, 10, 30 or 40
                    // is replaced by an empty settings object with source -10; the stored settings
                    // are still the ones passed to applyConsent below.
                    if (source == 0 || source == 30 || source == 10 || source == 40) {
                        MeasurementApp.requireStarted(consentManager);
                        consentManager.setConsent(new ConsentSettings(-10), false);
                    }
                    defaultConsent = null;
                } else {
                    defaultConsent = null;
                }
                if (defaultConsent != null) {
                    MeasurementApp.requireStarted(consentManager);
                    consentManager.setConsent(defaultConsent, true);
                    consentSettings = defaultConsent;
                }
                MeasurementApp.requireStarted(consentManager);
                // applyConsent always runs with whichever settings won above, whether or not
                // anything was written.
                consentManager.applyConsent(consentSettings);
                appPreferences.checkOnWorkerThread();
                // Reads the stored DMA consent source; the parse is also called when no settings
                // are stored, since getString returns null for a missing key.
                int dmaSource = DmaConsentSettings.parse(appPreferences.getPrefs().getString("dma_consent_settings", null)).source;
                ConsentStatus adPersonalization = measurementConfig.getConsentStatus("google_analytics_default_allow_ad_personalization_signals", true);
                MeasurementLogger verboseLog = measurementHost7.verboseLog;
                // The ad personalization default is only logged here and is not written to any
                // consent settings.
                if (adPersonalization != uninitialized) {
                    MeasurementApp.requireInitialized(measurementHost7);
                    verboseLog.log(adPersonalization, "Default ad personalization consent from Manifest");
                }
                ConsentStatus adUserData = measurementConfig.getConsentStatus("google_analytics_default_allow_ad_user_data", true);
                // DMA defaults are checked in priority order: a manifest ad_user_data value that
                // may override the stored source, then an empty reset when an app id exists and
                // the stored source is 0 or 30, then, only without an app id, the startup extras
                // bundle.
                if (adUserData != uninitialized && ConsentSettings.canOverride(-10, dmaSource)) {
                    MeasurementApp.requireStarted(consentManager);
                    EnumMap enumMap2 = new EnumMap(ConsentType.class);
                    enumMap2.put(ConsentType.AD_USER_DATA, adUserData);
                    consentManager.setDmaConsent(new DmaConsentSettings(enumMap2, -10, null, null), true);
                } else if (!TextUtils.isEmpty(app3.identity().getGoogleAppId()) && (dmaSource == 0 || dmaSource == 30)) {
                    MeasurementApp.requireStarted(consentManager);
                    consentManager.setDmaConsent(new DmaConsentSettings((Boolean) null, -10, (Boolean) null, (String) null), true);
                } else if (TextUtils.isEmpty(app3.identity().getGoogleAppId())) {
                    StartupExtras startupExtras = (StartupExtras) startupParams.extras;
                    if (startupExtras != null) {
                        Bundle bundle3 = startupExtras.D;
                        // The bundle is treated as source 30 and used only if that source may
                        // override the stored one.
                        if (bundle3 != null && ConsentSettings.canOverride(30, dmaSource)) {
                            DmaConsentSettings bundleConsent = DmaConsentSettings.fromBundle(30, bundle3);
                            Iterator it2 = bundleConsent.statuses.values().iterator();
                            // The bundle settings are written only if at least one status is not
                            // UNINITIALIZED; a bundle whose statuses are all UNINITIALIZED changes
                            // nothing.
                            while (it2.hasNext()) {
                                if (((ConsentStatus) it2.next()) != uninitialized) {
                                    MeasurementApp.requireStarted(consentManager);
                                    consentManager.setDmaConsent(bundleConsent, true);
                                    break;
                                }
                            }
                        }
                    }
                }
                Boolean tcfEnabled = measurementConfig.getBoolean("google_analytics_tcf_data_enabled");
                MeasurementApp app10 = (MeasurementApp) consentManager.app;
                // A missing TCF setting counts as enabled; only an explicit false skips
                // registering the listener.
                if (tcfEnabled == null || tcfEnabled) {
                    MeasurementApp.requireInitialized(measurementHost7);
                    debugLog.log("TCF client enabled.");
                    MeasurementApp.requireStarted(consentManager);
                    consentManager.checkOnWorkerThread();
                    MeasurementHost measurementHost9 = app10.logger;
                    MeasurementApp.requireInitialized(measurementHost9);
                    measurementHost9.debugLog.log("Register tcfPrefChangeListener.");
                    // The listener and its task are created once and reused, but the listener is
                    // registered again on the default preferences at each startup.
                    if (consentManager.prefsListener == null) {
                        consentManager.tcfTask = new ConsentListenerTask(consentManager, (ConsentHost) app10, 2);
                        consentManager.prefsListener = new PrefsChangeListener(consentManager);
                    }
                    AppPreferences appPreferences2 = app10.preferences;
                    MeasurementApp.requireComponent(appPreferences2);
                    appPreferences2.getDefaultPrefs().registerOnSharedPreferenceChangeListener(consentManager.prefsListener);
                    MeasurementApp.requireStarted(consentManager);
                    consentManager.refreshTcfData();
                }
                LongPreference firstOpenTime = appPreferences.firstOpenTime;
                long j2 = firstOpenTime.get();
                final long j3 = app3.startTime;
                // First open time is written only when none is stored (0), using the app's start
                // time.
                if (j2 == 0) {
                    MeasurementApp.requireInitialized(measurementHost7);
                    verboseLog.log(j3, "Persisting first open");
                    firstOpenTime.set(j3);
                }
                MeasurementApp.requireStarted(consentManager);
                ConsentState consentState = consentManager.consentState;
                // A pending consent value is cleared once the consent state reports both a change
                // and validity.
                if (consentState.hasChanged() && consentState.isValid()) {
                    AppPreferences appPreferences3 = consentState.app.preferences;
                    MeasurementApp.requireComponent(appPreferences3);
                    appPreferences3.pendingConsentPref.set(null);
                }
                if (app3.isReady()) {
                    boolean empty = TextUtils.isEmpty(app3.identity().getGoogleAppId());
                    StringPreference instanceIdPref = appPreferences.instanceIdPref;
                    if (!empty) {
                        String currentAppId = app3.identity().getGoogleAppId();
                        appPreferences.checkOnWorkerThread();
                        String storedAppId = appPreferences.getPrefs().getString("gmp_app_id", null);
                        boolean currentEmpty = TextUtils.isEmpty(currentAppId);
                        boolean storedEmpty = TextUtils.isEmpty(storedAppId);
                        // An app id change is detected only when both the current and stored ids
                        // are non-empty and differ; a first run with no stored id skips the reset.
                        if (!currentEmpty && !storedEmpty) {
                            Checks.checkNotNull(currentAppId);
                            if (!currentAppId.equals(storedAppId)) {
                                MeasurementApp.requireInitialized(measurementHost7);
                                infoLog.log("Rechecking which service to use due to a GMP App Id change");
                                appPreferences.checkOnWorkerThread();
                                appPreferences.checkOnWorkerThread();
                                Boolean measurementEnabled;
                                // measurement_enabled is read before the clear so it can be
                                // written back, while an absent key stays absent after the reset.
                                if (appPreferences.getPrefs().contains("measurement_enabled")) {
                                    measurementEnabled = Boolean.valueOf(appPreferences.getPrefs().getBoolean("measurement_enabled", true));
                                } else {
                                    measurementEnabled = null;
                                }
                                SharedPreferences.Editor clearEditor = appPreferences.getPrefs().edit();
                                clearEditor.clear();
                                clearEditor.apply();
                                if (measurementEnabled != null) {
                                    appPreferences.checkOnWorkerThread();
                                    SharedPreferences.Editor edit2 = appPreferences.getPrefs().edit();
                                    edit2.putBoolean("measurement_enabled", measurementEnabled.booleanValue());
                                    edit2.apply();
                                }
                                // The data store and service connection are reset, first open time
                                // restarts at the app start time, and the instance id is dropped,
                                // so nothing recorded under the old app id carries over.
                                app3.getStore().clear();
                                app3.eventManager.disconnect();
                                app3.eventManager.reconnect();
                                firstOpenTime.set(j3);
                                instanceIdPref.set(null);
                            }
                        }
                        // The current app id is stored on every ready startup with an app id, so
                        // the next startup compares against it.
                        String newAppId = app3.identity().getGoogleAppId();
                        appPreferences.checkOnWorkerThread();
                        SharedPreferences.Editor appIdEditor = appPreferences.getPrefs().edit();
                        appIdEditor.putString("gmp_app_id", newAppId);
                        appIdEditor.apply();
                    }
                    // Without granted analytics storage consent the stored instance id is cleared
                    // before it is copied to the consent manager.
                    if (!appPreferences.getConsentSettings().isGranted(analyticsStorageType)) {
                        instanceIdPref.set(null);
                    }
                    MeasurementApp.requireStarted(consentManager);
                    String instanceId = instanceIdPref.get();
                    consentManager.instanceId.set(instanceId);
                    // When the class named on this line cannot be loaded, any stored feature
                    // rollouts are cleared and a notice is logged.
                    try {
                        app5.context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                    } catch (ClassNotFoundException e10) {
                        StringPreference rolloutsPref = appPreferences.rolloutsPref;
                        if (!TextUtils.isEmpty(rolloutsPref.get())) {
                            MeasurementApp.requireInitialized(measurementHost7);
                            measurementHost7.noticeLog.log("Remote config removed with active feature rollouts");
                            rolloutsPref.set(null);
                        }
                    }
                    if (!TextUtils.isEmpty(app3.identity().getGoogleAppId())) {
                        boolean collectionEnabled = app3.isEnabled();
                        SharedPreferences sharedPreferences = appPreferences.prefs;
                        // The deferred-collection flag is written only when neither the
                        // preferences nor the config already define it, and its value is the
                        // opposite of whether collection is enabled.
                        if ((sharedPreferences == null || !sharedPreferences.contains("deferred_analytics_collection"))
                                && !measurementConfig.hasDeferredSetting()) {
                            appPreferences.setDeferredCollection(!collectionEnabled);
                        }
                        if (collectionEnabled) {
                            MeasurementApp.requireStarted(consentManager);
                            consentManager.onCollectionEnabled();
                        }
                        AppMeasurementFacade appMeasurementFacade = app3.facade;
                        MeasurementApp.requireStarted(appMeasurementFacade);
                        appMeasurementFacade.lifecycle.reset();
                        app3.getEventManager().fetchInstanceId(new AtomicReference<>());
                        app3.getEventManager().sendDefaults(appPreferences.storedConsent.read());
                    }
                } else if (app3.isEnabled()) {
                    if (!utils.hasPermission("android.permission.INTERNET")) {
                        MeasurementApp.requireInitialized(measurementHost7);
                        errorLog.log("App is missing INTERNET permission");
                    }
                    if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                        MeasurementApp.requireInitialized(measurementHost7);
                        errorLog.log("App is missing ACCESS_NETWORK_STATE permission");
                    }
                    Context context2 = app3.context;
                    // The receiver and service checks are skipped when PackageChecker reports
                    // limited or the config is service-side.
                    if (!PackageChecker.from(context2).isLimited() && !measurementConfig.isServiceSide()) {
                        if (!MeasurementUtils.isReceiverEnabled(context2)) {
                            MeasurementApp.requireInitialized(measurementHost7);
                            errorLog.log("AppMeasurementReceiver not registered/enabled");
                        }
                        if (!MeasurementUtils.isServiceEnabled(context2)) {
                            MeasurementApp.requireInitialized(measurementHost7);
                            errorLog.log("AppMeasurementService not registered/enabled");
                        }
                    }
                    MeasurementApp.requireInitialized(measurementHost7);
                    errorLog.log("Uploading is not possible. App measurement disabled");
                }
                FlagsLoader.a();
                if (measurementConfig.isEnabled(null, MeasurementFlags.TRIGGER_URIS_ENABLED)) {
                    utils.checkOnWorkerThread();
                    if (utils.getTriggerFlag() == 1L) {
                        // Target time is the configured delay in milliseconds plus up to 4999 ms
                        // of random jitter, measured against time since boot. For example, a 60 s
                        // flag and 1234 ms jitter give 61234; at 10000 ms after boot the delay is
                        // 51234.
                        long fetchAt = ((Integer) MeasurementFlags.TRIGGER_FETCH_DELAY_SECONDS.get(null)).intValue() * 1000L + new Random().nextInt(5000);
                        // Once the target time has passed the difference is negative, so the delay
                        // is clamped to a minimum of 500 ms.
                        long delay = Math.max(500L, fetchAt - SystemClock.elapsedRealtime());
                        // Only a delay above the 500 ms minimum is logged.
                        if (delay > 500L) {
                            MeasurementApp.requireInitialized(measurementHost7);
                            verboseLog.log(delay, "Waiting to fetch trigger URIs until some time after boot. Delay in millis");
                        }
                        MeasurementApp.requireStarted(consentManager);
                        consentManager.checkOnWorkerThread();
                        // The trigger fetch task is created once and then rescheduled with each
                        // new delay.
                        if (consentManager.triggerFetchTask == null) {
                            consentManager.triggerFetchTask = new ConsentListenerTask(consentManager, (ConsentHost) app10, 0);
                        }
                        consentManager.triggerFetchTask.schedule(delay);
                    }
                }
                // Set last, after all startup steps above have run.
                appPreferences.firstRunFlag.set(true);
                return;
            }
            // Kind 8: answers a session-id request through the receiver. The id is null when
            // analytics storage consent is denied, when the session has expired at the current
            // time, or when the stored id is 0; otherwise the stored id is sent with sendLong.
            case 8: {
                HostedComponent component = (ConsentManager) this.target;
                AppMeasurementFacade facade = ((MeasurementApp) component.app).facade;
                MeasurementApp.requireStarted(facade);
                MeasurementApp facadeApp = (MeasurementApp) facade.app;
                AppPreferences appPreferences3 = facadeApp.preferences;
                MeasurementApp.requireComponent(appPreferences3);
                Long l;
                if (!appPreferences3.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    MeasurementHost measurementHost = facadeApp.logger;
                    MeasurementApp.requireInitialized(measurementHost);
                    measurementHost.warningLog.log("Analytics storage consent denied; will not get session id");
                    l = null;
                } else {
                    AppPreferences appPreferences4 = facadeApp.preferences;
                    MeasurementApp.requireComponent(appPreferences4);
                    if (!appPreferences4.isSessionExpired(System.currentTimeMillis())) {
                        LongPreference sessionIdPref = appPreferences4.sessionIdPref;
                        if (sessionIdPref.get() != 0) {
                            l = sessionIdPref.get();
                        } else {
                            l = null;
                        }
                    } else {
                        l = null;
                    }
                }
                MeasurementApp app = (MeasurementApp) component.app;
                BundleReceiver sessionReceiver = (BundleReceiver) this.payload;
                if (l != null) {
                    MeasurementUtils utils = app.utils;
                    MeasurementApp.requireComponent(utils);
                    utils.sendLong(sessionReceiver, l);
                } else {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        // A RemoteException from this call is caught and logged rather than
                        // thrown.
                        sessionReceiver.w(null);
                    } catch (RemoteException e12) {
                        MeasurementHost measurementHost = app.logger;
                        MeasurementApp.requireInitialized(measurementHost);
                        measurementHost.errorLog.log(e12, "getSessionId failed with exception");
                    }
                }
                return;
            }
            // Kind 9: compares the proposed DMA settings with those stored and writes the proposal
            // only if ConsentSettings.canOverride allows its source over the stored one; otherwise
            // it logs the proposed source and does nothing else.
            case 9: {
                HostedComponent component = (ConsentManager) this.target;
                final MeasurementApp app8 = (MeasurementApp) component.app;
                final AppPreferences appPreferences4 = app8.preferences;
                MeasurementApp.requireComponent(appPreferences4);
                appPreferences4.checkOnWorkerThread();
                appPreferences4.checkOnWorkerThread();
                final DmaConsentSettings currentSettings = DmaConsentSettings.parse(appPreferences4.getPrefs().getString("dma_consent_settings", null));
                DmaConsentSettings proposedSettings = (DmaConsentSettings) this.payload;
                int currentSource = currentSettings.source;
                int proposedSource = proposedSettings.source;
                boolean canOverride = ConsentSettings.canOverride(proposedSource, currentSource);
                MeasurementHost measurementHost = app8.logger;
                if (canOverride) {
                    SharedPreferences.Editor editor = appPreferences4.getPrefs().edit();
                    editor.putString("dma_consent_settings", proposedSettings.serialized);
                    editor.apply();
                    MeasurementApp.requireInitialized(measurementHost);
                    measurementHost.verboseLog.log(proposedSettings, "Setting DMA consent(FE)");
                    MeasurementApp componentApp = (MeasurementApp) component.app;
                    // After a write, an available service gets a ConsentDefaultTask; otherwise a
                    // ConsentUpdateTask is enqueued only when canSendConsent() allows it.
                    if (componentApp.getEventManager().isServiceAvailable()) {
                        EventManager eventManager = componentApp.getEventManager();
                        eventManager.checkOnWorkerThread();
                        eventManager.checkInitialized();
                        eventManager.enqueue(new ConsentDefaultTask(eventManager, 1));
                    } else {
                        EventManager eventManager = componentApp.getEventManager();
                        eventManager.checkOnWorkerThread();
                        eventManager.checkInitialized();
                        if (eventManager.canSendConsent()) {
                            ConnectionRequest request = eventManager.buildRequest(false);
                            eventManager.enqueue(new ConsentUpdateTask(eventManager, request, 1));
                        }
                    }
                } else {
                    MeasurementApp.requireInitialized(measurementHost);
                    Integer valueOf2 = proposedSource;
                    measurementHost.infoLog.log(valueOf2, "Lower precedence consent source ignored, proposed source");
                }
                return;
            }
            // Kind 10: reports the current screen to the remote service. With no service, an error
            // is logged and nothing is sent.
            case 10: {
                EventManager eventManager2 = (EventManager) this.target;
                MeasurementServiceProxy measurementServiceProxy = eventManager2.service;
                MeasurementApp app9 = (MeasurementApp) eventManager2.app;
                if (measurementServiceProxy == null) {
                    MeasurementHost measurementHost = app9.logger;
                    MeasurementApp.requireInitialized(measurementHost);
                    measurementHost.errorLog.log("Failed to send current screen to service");
                } else {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        ScreenInfo screenInfo = (ScreenInfo) this.payload;
                        // A null screen sends id 0 and null name and class, with the app's package
                        // name in both cases.
                        if (screenInfo == null) {
                            measurementServiceProxy.setCurrentScreen(0L, null, null, app9.context.getPackageName());
                        } else {
                            measurementServiceProxy.setCurrentScreen(screenInfo.id, screenInfo.name, screenInfo.className, app9.context.getPackageName());
                        }
                        // Activity is marked only after a successful call; a RemoteException is
                        // logged instead.
                        eventManager2.markActive();
                    } catch (RemoteException e13) {
                        MeasurementHost measurementHost = app9.logger;
                        MeasurementApp.requireInitialized(measurementHost);
                        measurementHost.errorLog.log(e13, "Failed to send current screen to the service");
                    }
                }
                return;
            }
            // Kind 11: hands the disconnected component name to the connection's client.
            case 11: {
                ServiceConnection serviceConnection = (ServiceConnection) this.target;
                serviceConnection.client.onServiceDisconnected((ComponentName) this.payload);
                return;
            }
            case 12:
                handleServiceConnected();
                return;
            // Kind 13: after ensureActive and the worker-thread check, appends the target runnable
            // to the queue's pending list, creating the list on first use, then processes the
            // queue.
            case 13: {
                ScreenTaskQueue screenTaskQueue = (ScreenTaskQueue) this.payload;
                screenTaskQueue.ensureActive();
                screenTaskQueue.getExecutor().checkOnWorkerThread();
                if (screenTaskQueue.pendingTasks == null) {
                    screenTaskQueue.pendingTasks = new ArrayList();
                }
                screenTaskQueue.pendingTasks.add((Runnable) this.target);
                screenTaskQueue.processQueue();
                return;
            }
            // Kind 14: the callback is read from the holder when this runs, so a callback cleared
            // before then means the loaded typeface is dropped.
            case 14: {
                FontCallback fontCallback = (FontCallback) ((FontRequestHolder) this.payload).callback;
                if (fontCallback != null) {
                    fontCallback.onFontLoaded((Typeface) this.target);
                    return;
                }
                return;
            }
            case 15:
                deliverTaskResult();
                return;
            case 16:
                dispatchTaskEvent();
                return;
            case 17:
                dispatchTaskComplete();
                return;
            // Any kind not listed above, including negative values or values above 17, runs the
            // target Callable and completes the payload future. Exceptions are set as is, other
            // Throwables are wrapped in RuntimeException, so nothing escapes run().
            default: {
                TaskFuture taskFuture = (TaskFuture) this.payload;
                try {
                    taskFuture.setResult(((Callable) this.target).call());
                    return;
                } catch (Exception e14) {
                    taskFuture.setException(e14);
                    return;
                } catch (Throwable th2) {
                    taskFuture.setException(new RuntimeException(th2));
                    return;
                }
            }
        }
    }

    /**
     * Only kind 0 gives a custom description that includes its callback; every other kind uses
     * Object.toString.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                ToStringBuilder builder = new ToStringBuilder(ActionRunnable.class.getSimpleName());
                ValueHolder holder = new ValueHolder(6);
                ((ValueHolder) builder.tail).next = holder;
                builder.tail = holder;
                holder.value = (ResultCallback) this.target;
                return builder.toString();
            default:
                return super.toString();
        }
    }
}
