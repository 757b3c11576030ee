/*
 * Routes callbacks from several unrelated subsystems through one class: the int variant picks the
 * role, and delegate holds the object that role works on. The roles are menu close and submenu
 * forwarding, text-input attach and update, location delivery, layout edge metrics, measurement
 * session tracking, method-channel dispatch, and XML manifest parsing. Each method casts delegate
 * to the one type it needs, so a method only works on an instance built with a matching variant
 * and delegate, and a mismatched pair fails with ClassCastException at the first cast. The
 * constructors set delegate from the variant, either by building a default object or by taking the
 * one passed in. The session methods call one another: checkForeground and refreshSession may call
 * startSession, which clears the pending flag they set.
 */
package app.bridge;

import I0.ParserException;
import I0.InputTarget;

import M5.Intrinsics;

import T2.ListenerKey;
import T2.Notifier;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.window.BackEvent;

import b5.FlutterView;
import b5.PlatformEnums;

import com.google.android.gms.internal.measurement.L1_2;
import com.google.android.gms.location.LocationResult;

import d2.K_2;
import d2.s_2;

import h1.c_2;

import io.flutter.plugin.platform.SystemUiVisibilityListener;

import j.MenuBuilder;
import j.MenuCallback;
import j.SubMenuBuilder;

import j1.Parser;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import k.ActionMenuPresenter;
import k.l_2;

import k5.TextEditState;

import l3.ConfigFetchResult;
import l3.ErrorEventReporter;
import l3.NetworkRequestListener;

import l5.BinaryMessageHandler;
import l5.StandardMethodCodec;
import l5.StringCodec;

import measurement.AppMeasurementFacade;
import measurement.AppPreferences;
import measurement.AppSessionTracker;
import measurement.ConsentSettings;
import measurement.ConsentStatus;
import measurement.MeasurementApp;
import measurement.MeasurementHost;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class ChannelHandler implements K_2, BinaryMessageHandler, Parser, Notifier, c_2, MenuCallback, l_2, j4.Provider, l5.MethodCallHandler, ErrorEventReporter, NetworkRequestListener {
    // Selects which of the handlers this instance acts as.
    public final int variant;
    /**
     * The single shared state of every role. It is set only by the constructors and by nothing
     * else here. The (int, boolean) constructor and variant 16 of the messenger constructor leave
     * it null, so any method that casts and dereferences it then throws.
     */
    public Object delegate;

    /**
     * Stores both arguments without checking them against each other. The caller must pass a
     * delegate whose type matches what the variant's methods cast to, or those methods throw
     * ClassCastException.
     */
    public ChannelHandler(int variant, Object delegate) {
        this.variant = variant;
        this.delegate = delegate;
    }

    /**
     * Builds the three-entry map sent for a back gesture: touchOffset, progress and swipeEdge. The
     * capacity of 3 matches the number of keys put.
     */
    public static HashMap backEventToMap(BackEvent backEvent) {
        HashMap hashMap = new HashMap(3);
        float touchX = backEvent.getTouchX();
        float touchY = backEvent.getTouchY();
        // touchOffset is a two-element list only when both coordinates are real numbers. For
        // example, touchX 12.5 with touchY NaN stores null under touchOffset, while progress and
        // swipeEdge are still filled in.
        hashMap.put("touchOffset", !Float.isNaN(touchX) && !Float.isNaN(touchY) ? Arrays.asList(Float.valueOf(touchX), Float.valueOf(touchY)) : null);
        hashMap.put("progress", Float.valueOf(backEvent.getProgress()));
        hashMap.put("swipeEdge", Integer.valueOf(backEvent.getSwipeEdge()));
        return hashMap;
    }

    /**
     * Empty, null or multi-character input yields ConsentStatus.UNINITIALIZED. Exactly one
     * character is mapped through ConsentSettings.decodeStatus. The result is always variant 23.
     */
    public static ChannelHandler forSingleChar(String value) {
        ConsentStatus status;
        // For example, "a" goes to decodeStatus('a'), while "ab" and "" both yield UNINITIALIZED
        // without calling decodeStatus.
        if (TextUtils.isEmpty(value) || value.length() > 1) {
            status = ConsentStatus.UNINITIALIZED;
        } else {
            status = ConsentSettings.decodeStatus(value.charAt(0));
        }
        return new ChannelHandler(23, status);
    }

    /**
     * For a SubMenuBuilder submenu, c(false) is applied through v.j() before the close is forwarded. With no
     * callback E set, the forward is skipped.
     */
    @Override
    public final void b(MenuBuilder menu, boolean allMenusAreClosing) {
        if (menu instanceof SubMenuBuilder) {
            ((SubMenuBuilder) menu).v.j().c(false);
        }
        // delegate must be an ActionMenuPresenter. The submenu step above runs before this read,
        // so it happens even when E is null.
        MenuCallback callback = ((ActionMenuPresenter) this.delegate).E;
        if (callback != null) {
            callback.b(menu, allMenusAreClosing);
        }
    }

    @Override
    public final void c(String origin, String name, Bundle bundle) {
        // With an empty or null origin, an "_err" event is logged with origin "auto", both boolean
        // flags true and the current wall-clock time. Any non-empty origin, for example "app",
        // reaches the throw below instead.
        AppMeasurementFacade eventLogger = (AppMeasurementFacade) this.delegate;
        if (TextUtils.isEmpty(origin)) {
            eventLogger.logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis());
            return;
        }
        // Dereferences the facade, so a null delegate throws NullPointerException before the
        // IllegalStateException can be thrown.
        eventLogger.getClass();
        throw new IllegalStateException("Unexpected call on client side");
    }

    /**
     * The order of steps matters. plugin.d() runs first, then the new configuration and target are
     * stored. h.e(plugin) is then called on the old editing state, before h is replaced, so moving
     * it later would call it on the new state instead. h.a(plugin) runs on the new state only
     * after every other field is set.
     */
    public final void attachInput(int clientId, k5.TextInputConfiguration configuration) {
        io.flutter.plugin.editing.TextInputPlugin plugin = (io.flutter.plugin.editing.TextInputPlugin) this.delegate;
        plugin.d();
        plugin.f = configuration;
        plugin.e = new InputTarget(2, clientId, 6);
        plugin.h.e(plugin);
        E3.Autofill stateHolder = configuration.j;
        // The new state is seeded from configuration.j.D when configuration.j is present.
        // Otherwise null is passed together with the view plugin.a.
        plugin.h = new io.flutter.plugin.editing.ListenableEditingState(stateHolder != null ? (TextEditState) stateHolder.D : null, plugin.a);
        plugin.e(configuration);
        // Setting i here makes the next updateEditingValue skip its comparison, call restartInput
        // and then clear i. So the first value after attaching always restarts input.
        plugin.i = true;
        if (plugin.e.b == 3) {
            plugin.o = false;
        }
        // Drops any rectangle stored by updateEditableRect, so a new one must be computed for the
        // new client.
        plugin.l = null;
        plugin.h.a(plugin);
    }

    /**
     * Projects the editable area through the 16-entry transform and stores a pixel Rect in
     * plugin.l. bounds is read as left, right, top, bottom by the Rect constructor below. It
     * starts as the transformed origin, and the three other corners (width,0), (width,height) and
     * (0,height) are handed to corners.m along with that array.
     */
    public final void updateEditableRect(double width, double height, double[] transform) {
        io.flutter.plugin.editing.TextInputPlugin plugin = (io.flutter.plugin.editing.TextInputPlugin) this.delegate;
        plugin.getClass();
        double[] bounds = new double[4];
        // isAffine is true only when entries 3 and 7 are 0 and entry 15 is 1. It is stored in
        // corners.B next to the transform and the bounds array.
        boolean isAffine = transform[3] == 0.0d && transform[7] == 0.0d && transform[15] == 1.0d;
        // The translation entries are divided by entry 15. For example, transform[12] of 30 with w
        // of 2 gives x = 15.
        double w = transform[15];
        double x = transform[12] / w;
        bounds[0] = x;
        bounds[1] = x;
        double y = transform[13] / w;
        bounds[2] = y;
        bounds[3] = y;
        L1_2 corners = new L1_2();
        corners.B = isAffine;
        corners.A = transform;
        corners.C = bounds;
        corners.m(width, 0.0d);
        corners.m(width, height);
        corners.m(0.0d, height);
        // Converts logical coordinates to physical pixels using the view's display density.
        float density = plugin.a.getContext().getResources().getDisplayMetrics().density;
        // Left and top are truncated while right and bottom are rounded up, so edges are rounded
        // outward. For example, with density 2.0, a bounds left of 10.4 gives 20 and a right of
        // 10.4 gives 21.
        plugin.l = new Rect((int) (bounds[0] * density), (int) (bounds[2] * density), (int) Math.ceil(bounds[1] * density), (int) Math.ceil(bounds[3] * density));
    }

    /**
     * Decides whether the input connection must restart, then records the value and applies it.
     * The comparison only runs when i is still false and a previous value exists.
     */
    public final void updateEditingValue(TextEditState value) {
        TextEditState previous;
        int start;
        io.flutter.plugin.editing.TextInputPlugin plugin = (io.flutter.plugin.editing.TextInputPlugin) this.delegate;
        FlutterView view = plugin.a;
        // Short-circuit order guards the comparison. A null previous value, a negative previous.d,
        // or previous.e not above previous.d skips it entirely and leaves i as it was.
        if (!plugin.i && (previous = plugin.n) != null && (start = previous.d) >= 0 && previous.e > start) {
            int length = previous.e - start;
            int newLength = value.e - value.d;
            boolean changed = true;
            // Different slice lengths leave changed true without entering the loop. For example,
            // "el" against "ell" means a restart.
            if (length == newLength) {
                int index = 0;
                while (true) {
                    if (index < length) {
                        // Compares the previous slice starting at previous.d with the new slice
                        // starting at value.d, one character at a time. For example, previous
                        // "hello" over 1..3 gives "el", and new "xel" over 1..3 gives "el". Every
                        // character matches, so the loop ends with changed false and no restart
                        // happens.
                        if (previous.a.charAt(index + start) != value.a.charAt(index + value.d)) {
                            break;
                        }
                        index++;
                    } else {
                        changed = false;
                        break;
                    }
                }
            }
            plugin.i = changed;
        }
        // Stored before h.f so the next call compares against this value, even when the restart
        // below happens.
        plugin.n = value;
        plugin.h.f(value);
        if (plugin.i) {
            // Runs after h.f(value), so the restart sees the updated editing state. i is then
            // cleared so a later identical value does not restart again.
            plugin.b.restartInput(view);
            plugin.i = false;
        }
    }

    @Override
    public final boolean f(SubMenuBuilder subMenu) {
        if (subMenu == null) {
            return false;
        }
        subMenu.w.getClass();
        ActionMenuPresenter presenter = (ActionMenuPresenter) this.delegate;
        presenter.getClass();
        MenuCallback callback = presenter.E;
        if (callback != null) {
            return callback.f(subMenu);
        }
        return false;
    }

    @Override
    public final void g(ByteBuffer message, d5.BinaryReply reply) {
        // Passes the message to StringCodec.c. The delegate is cast to DartMessenger, and the
        // reply argument is not used in this body.
        StringCodec.b.getClass();
        StringCodec.c(message);
        ((d5.DartMessenger) this.delegate).getClass();
    }

    /**
     * Creates a new k4.AppContextComponent from the stored context on every call. Nothing is cached.
     */
    @Override
    public final Object get() {
        // delegate must be an F2.InstanceFactory whose B field holds a Context.
        Context context = (Context) ((F2.InstanceFactory) this.delegate).B;
        return new k4.AppContextComponent(context);
    }

    /**
     * In variant 6 the delegate is a LocationResult and obj is the listener, and the whole body
     * runs under the listener's lock. The default variant reads and clears the pending state of
     * g3.ListenerTransport's holder under the holder's lock. It then calls b outside the lock.
     */
    @Override
    public final void d(Object obj) {
        switch (this.variant) {
            case 6:
                v2.LocationCallback listener = (v2.LocationCallback) obj;
                LocationResult locationResult = (LocationResult) this.delegate;
                synchronized (listener) {
                    // When no callback is registered in h, an error is logged and client.c.d is
                    // called with client.b. Code 2 then goes to the error callback g, if one is
                    // set.
                    if (listener.c.h == null) {
                        Log.e("FlutterGeolocator", "LocationCallback was called with empty locationResult or no positionChangedCallback was registered.");
                        v2.FusedLocationClient client = listener.c;
                        client.c.d(client.b);
                        u2.ErrorCallback errorCallback = listener.c.g;
                        if (errorCallback != null) {
                            errorCallback.b(2);
                        }
                    } else {
                        List locations = locationResult.A;
                        Location location = null;
                        // Only the last location of the result is used. For example, with three
                        // locations the one at index 2 is delivered, and with an empty list
                        // nothing is delivered and no error is raised.
                        if (locations.size() != 0) {
                            location = (Location) locations.get(locations.size() - 1);
                        }
                        if (location != null) {
                            // Makes sure getExtras() returns a bundle before the putBoolean below.
                            if (location.getExtras() == null) {
                                location.setExtras(Bundle.EMPTY);
                            }
                            if (listener.a != null) {
                                // The flag is added only when listener.a exists. Otherwise the key
                                // is absent from the extras.
                                location.getExtras().putBoolean("geolocator_use_mslAltitude", listener.a.d);
                            }
                            // The same location is passed to d first and then to h, both still
                            // under the listener's lock.
                            listener.c.d.a(location);
                            listener.c.h.a(location);
                        }
                    }
                }
                return;
            default:
                v2.LocationCallback callbackResult = (v2.LocationCallback) obj;
                L1_2 holder = ((g3.ListenerTransport) this.delegate).c;
                ListenerKey pending;
                synchronized (holder) {
                    // B is cleared in the same synchronized block that reads the pending key, so
                    // the two changes are seen together.
                    holder.B = false;
                    pending = ((C3.ListenerHolder) holder.A).c;
                }
                if (pending != null) {
                    ((g3.FusedLocationProviderClient) holder.C).b(pending, 2441);
                }
                return;
        }
    }

    @Override
    public final View k(int index) {
        return ((s_2) this.delegate).o(index);
    }

    @Override
    public final int p(View view) {
        d2.t_2 layoutParams = (d2.t_2) view.getLayoutParams();
        ((s_2) this.delegate).getClass();
        // Bottom edge including the params' a.bottom inset and the bottom margin. For example,
        // bottom 100, a.bottom 4 and bottomMargin 8 give 112.
        return view.getBottom() + ((d2.t_2) view.getLayoutParams()).a.bottom + layoutParams.bottomMargin;
    }

    @Override
    public final int u(View view) {
        d2.t_2 layoutParams = (d2.t_2) view.getLayoutParams();
        ((s_2) this.delegate).getClass();
        // Top edge minus the a.top inset and the top margin. For example, top 50, a.top 2 and
        // topMargin 6 give 42.
        return view.getTop() - ((d2.t_2) view.getLayoutParams()).a.top - layoutParams.topMargin;
    }

    @Override
    public final int l() {
        s_2 layoutManager = (s_2) this.delegate;
        // Result is layoutManager.g minus r(). For example, g of 1000 and r() of 16 give 984.
        return layoutManager.g - layoutManager.r();
    }

    @Override
    public final int m() {
        return ((s_2) this.delegate).u();
    }

    /**
     * descriptor must be non-null, which Intrinsics.e checks. The result is null when no map exists for
     * descriptor or when the map has no entry for key.
     */
    public final Object lookup(g6.SerialDescriptor descriptor, k6.SchemaCacheKey key) {
        Intrinsics.e(descriptor, "descriptor");
        // Two-level lookup. The outer concurrent map is keyed by descriptor, and the inner map is
        // keyed by key.
        Map map = (Map) ((ConcurrentHashMap) this.delegate).get(descriptor);
        Object found = null;
        Object value = map != null ? map.get(key) : null;
        if (value != null) {
            found = value;
        }
        return found;
    }

    @Override
    public final void q(String url, int status, IOException error, byte[] body, Map headers) {
        ((ConfigFetchResult) this.delegate).A(url, status, error, body, headers);
    }

    /**
     * Starts a session only when the preferences report an expiry at the current wall-clock time
     * and the process importance is 100, the foreground value. On expiry the pending-session flag
     * newSessionPending is raised even if the process is not in the foreground.
     */
    public final void checkForeground() {
        AppSessionTracker tracker = (AppSessionTracker) this.delegate;
        tracker.checkOnWorkerThread();
        MeasurementApp measurementApp = tracker.app;
        AppPreferences appPreferences = measurementApp.preferences;
        MeasurementApp.requireComponent(appPreferences);
        if (appPreferences.isSessionExpired(System.currentTimeMillis())) {
            AppPreferences currentPreferences = measurementApp.preferences;
            MeasurementApp.requireComponent(currentPreferences);
            currentPreferences.newSessionPending.set(true);
            // getMyMemoryState fills this process's info, and its importance is compared against
            // 100 below.
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            if (runningAppProcessInfo.importance == 100) {
                MeasurementHost logger = measurementApp.logger;
                MeasurementApp.requireInitialized(logger);
                logger.debugLog.log("Detected application was in foreground");
                // The clock is read again here, so the start time can be slightly later than the
                // time used in the expiry test.
                startSession(System.currentTimeMillis());
            }
        }
    }

    /**
     * Refreshes the session state at timeMillis. On expiry it raises the pending flag
     * newSessionPending and calls facade.lifecycle.reset(). lastActivityTime is updated on every
     * call, and a session starts whenever newSessionPending is set, whether it was raised now or
     * earlier.
     */
    public final void refreshSession(long timeMillis, boolean force) {
        AppSessionTracker tracker = (AppSessionTracker) this.delegate;
        tracker.checkOnWorkerThread();
        tracker.checkInitialized();
        MeasurementApp measurementApp = tracker.app;
        AppPreferences appPreferences = measurementApp.preferences;
        MeasurementApp.requireComponent(appPreferences);
        // Expiry is tested at the timeMillis given by the caller, not at the current clock as in
        // checkForeground.
        boolean expired = appPreferences.isSessionExpired(timeMillis);
        AppPreferences currentPreferences = measurementApp.preferences;
        if (expired) {
            MeasurementApp.requireComponent(currentPreferences);
            currentPreferences.newSessionPending.set(true);
            measurementApp.facade.lifecycle.reset();
        }
        MeasurementApp.requireComponent(currentPreferences);
        // Runs on every call, expired or not. startSession also writes the same time when it
        // proceeds.
        currentPreferences.lastActivityTime.set(timeMillis);
        if (currentPreferences.newSessionPending.get()) {
            startSession(timeMillis);
        }
    }

    /**
     * Does nothing unless measurementApp.isEnabled() is true. The _sid user property is written
     * before the _s event. newSessionPending is cleared here, which is what stops refreshSession
     * from starting the same session again.
     */
    public final void startSession(long timeMillis) {
        AppSessionTracker tracker = (AppSessionTracker) this.delegate;
        tracker.checkOnWorkerThread();
        MeasurementApp measurementApp = tracker.app;
        if (measurementApp.isEnabled()) {
            AppPreferences appPreferences = measurementApp.preferences;
            MeasurementApp.requireComponent(appPreferences);
            appPreferences.lastActivityTime.set(timeMillis);
            // The elapsed-realtime value is only logged and is never stored.
            Long elapsed = Long.valueOf(SystemClock.elapsedRealtime());
            MeasurementHost logger = measurementApp.logger;
            MeasurementApp.requireInitialized(logger);
            logger.debugLog.log(elapsed, "Session started, time");
            // Session id is whole seconds, truncated. For example, 12345678 ms gives 12345.
            long sessionId = timeMillis / 1000;
            AppMeasurementFacade eventLogger = measurementApp.facade;
            MeasurementApp.requireStarted(eventLogger);
            eventLogger.setUserProperty(timeMillis, Long.valueOf(sessionId), "auto", "_sid");
            MeasurementApp.requireComponent(appPreferences);
            appPreferences.sessionIdPref.set(sessionId);
            // Cleared after the id is stored but before _s is logged, so a failure while logging
            // _s still leaves the flag cleared.
            appPreferences.newSessionPending.set(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId);
            MeasurementApp.requireStarted(eventLogger);
            eventLogger.logEvent(timeMillis, bundle, "auto", "_s");
            // _ssr is logged only when the stored rolloutsPref value is non-empty. A null or empty
            // value ends the method after _s.
            String savedValue = appPreferences.rolloutsPref.get();
            if (TextUtils.isEmpty(savedValue)) {
                return;
            }
            Bundle bundle2 = new Bundle();
            bundle2.putString("_ffr", savedValue);
            MeasurementApp.requireStarted(eventLogger);
            eventLogger.logEvent(timeMillis, bundle2, "auto", "_ssr");
        }
    }

    // Dispatches an incoming method call for the channel this instance serves.
    @Override
    public final void t(b1.MethodCall call, k5.MethodResult result) {
        // index stays -1 when a method name matches no case, and -1 falls to the default branches
        // that call result.c().
        int index = -1;
        switch (this.variant) {
            case 15:
                b1.MethodCall localizationChannel = (b1.MethodCall) this.delegate;
                // If the plugin reference in C is null, the call returns without answering result.
                if (((k5.LocalizationPlugin) localizationChannel.C) != null) {
                    String method = (String) call.B;
                    method.getClass();
                    if (!method.equals("Localization.getStringResource")) {
                        result.c();
                        return;
                    }
                    JSONObject arguments = (JSONObject) call.C;
                    try {
                        String key = arguments.getString("key");
                        // locale is optional. When it is absent, null is passed to g together with
                        // the key.
                        String locale = arguments.has("locale") ? arguments.getString("locale") : null;
                        result.b(((k5.LocalizationPlugin) localizationChannel.C).g(key, locale));
                        return;
                    } catch (JSONException e) {
                        // A missing "key" or a non-string value raises JSONException, which is
                        // answered as an "error" with its message.
                        result.a("error", e.getMessage(), null);
                        return;
                    }
                }
                return;
            case 17:
                b1.MethodCall platformChannel = (b1.MethodCall) this.delegate;
                if (((io.flutter.plugin.platform.PlatformChannelHandler) platformChannel.C) != null) {
                    String platformMethod = (String) call.B;
                    try {
                        // Maps each supported method name to the case number used by the second
                        // switch. Any other name leaves index at -1.
                        switch (platformMethod) {
                            case "SystemNavigator.setFrameworkHandlesBack":
                                index = 9;
                                break;
                            case "Share.invoke":
                                index = 14;
                                break;
                            case "SystemNavigator.pop":
                                index = 10;
                                break;
                            case "Clipboard.setData":
                                index = 12;
                                break;
                            case "SystemChrome.setSystemUIChangeListener":
                                index = 6;
                                break;
                            case "SystemChrome.setApplicationSwitcherDescription":
                                index = 3;
                                break;
                            case "HapticFeedback.vibrate":
                                index = 1;
                                break;
                            case "SystemSound.play":
                                index = 0;
                                break;
                            case "SystemChrome.restoreSystemUIOverlays":
                                index = 7;
                                break;
                            case "Clipboard.hasStrings":
                                index = 13;
                                break;
                            case "SystemChrome.setEnabledSystemUIMode":
                                index = 5;
                                break;
                            case "SystemChrome.setSystemUIOverlayStyle":
                                index = 8;
                                break;
                            case "Clipboard.getData":
                                index = 11;
                                break;
                            case "SystemChrome.setEnabledSystemUIOverlays":
                                index = 4;
                                break;
                            case "SystemChrome.setPreferredOrientations":
                                index = 2;
                                break;
                        }
                        Object args = call.C;
                        switch (index) {
                            case 0:
                                try {
                                    int soundType = PlatformEnums.d((String) args);
                                    I1.PlatformPlugin soundPlatform = ((io.flutter.plugin.platform.PlatformChannelHandler) platformChannel.C).a;
                                    // Only sound type 1 plays a sound, as effect 0 on the decor
                                    // view. Any other parsed type is answered with success and has
                                    // no effect.
                                    if (soundType == 1) {
                                        ((b5.d) soundPlatform.C_3).getWindow().getDecorView().playSoundEffect(0);
                                    } else {
                                        soundPlatform.getClass();
                                    }
                                    result.b(null);
                                    return;
                                } catch (NoSuchFieldException e) {
                                    result.a("error", e.getMessage(), null);
                                    return;
                                }
                            case 1:
                                try {
                                    int feedbackType = PlatformEnums.c((String) args);
                                    ((io.flutter.plugin.platform.PlatformChannelHandler) platformChannel.C).l(feedbackType);
                                    result.b(null);
                                    return;
                                } catch (NoSuchFieldException e) {
                                    result.a("error", e.getMessage(), null);
                                    return;
                                }
                            case 2:
                                try {
                                    // The JSON list is turned into one orientation value by
                                    // MethodCall.c and applied to the activity.
                                    int orientation = b1.MethodCall.c(platformChannel, (JSONArray) args);
                                    ((b5.d) ((io.flutter.plugin.platform.PlatformChannelHandler) platformChannel.C).a.C_3).setRequestedOrientation(orientation);
                                    result.b(null);
                                    return;
                                } catch (JSONException | NoSuchFieldException e) {
                                    result.a("error", e.getMessage(), null);
                                    return;
                                }
                            case 3:
                                try {
                                    JSONObject description = (JSONObject) args;
                                    int color = description.getInt("primaryColor");
                                    // A non-zero color gets its top byte forced to all ones, which
                                    // is the alpha byte of an Android color int. For example,
                                    // 0x112233 becomes 0xFF112233, while 0 stays 0.
                                    if (color != 0) {
                                        color |= -16777216;
                                    }
                                    String label = description.getString("label");
                                    io.flutter.plugin.platform.PlatformChannelHandler platformPlugin = (io.flutter.plugin.platform.PlatformChannelHandler) platformChannel.C;
                                    int sdkInt = Build.VERSION.SDK_INT;
                                    Activity taskActivity = (b5.d) platformPlugin.a.C_3;
                                    // API 28 and later use G3.Api28.d. Older versions use the
                                    // TaskDescription constructor with a null icon.
                                    if (sdkInt >= 28) {
                                        taskActivity.setTaskDescription(G3.Api28.d(color, label));
                                    } else {
                                        taskActivity.setTaskDescription(new ActivityManager.TaskDescription(label, null, color));
                                    }
                                    result.b(null);
                                    return;
                                } catch (JSONException e) {
                                    result.a("error", e.getMessage(), null);
                                    return;
                                }
                            case 4:
                                try {
                                    ArrayList overlays = b1.MethodCall.d(platformChannel, (JSONArray) args);
                                    ((io.flutter.plugin.platform.PlatformChannelHandler) platformChannel.C).k(overlays);
                                    result.b(null);
                                    return;
                                } catch (JSONException | NoSuchFieldException e) {
                                    result.a("error", e.getMessage(), null);
                                    return;
                                }
                            case 5:
                                try {
                                    int uiMode = b1.MethodCall.i(platformChannel, (String) args);
                                    I1.PlatformPlugin modePlatform = ((io.flutter.plugin.platform.PlatformChannelHandler) platformChannel.C).a;
                                    modePlatform.getClass();
                                    // Modes 1 to 3 each store a fixed value in B and call z().
                                    // Mode 4 does so only on API 29 or later. Any other mode, or
                                    // mode 4 on older versions, is still answered with success.
                                    if (uiMode == 1) {
                                        modePlatform.B = 1798;
                                        modePlatform.z();
                                    } else if (uiMode == 2) {
                                        modePlatform.B = 3846;
                                        modePlatform.z();
                                    } else if (uiMode == 3) {
                                        modePlatform.B = 5894;
                                        modePlatform.z();
                                    } else if (uiMode == 4 && Build.VERSION.SDK_INT >= 29) {
                                        modePlatform.B = 1792;
                                        modePlatform.z();
                                    }
                                    result.b(null);
                                    return;
                                } catch (JSONException | NoSuchFieldException e) {
                                    result.a("error", e.getMessage(), null);
                                    return;
                                }
                            case 6:
                                I1.PlatformPlugin listenerPlatform = ((io.flutter.plugin.platform.PlatformChannelHandler) platformChannel.C).a;
                                View decorView = ((b5.d) listenerPlatform.C_3).getWindow().getDecorView();
                                // Installs a visibility listener bound to this platform and view.
                                // A view holds one such listener, so a later call replaces the
                                // earlier one.
                                decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(listenerPlatform, decorView));
                                result.b(null);
                                return;
                            case 7:
                                ((io.flutter.plugin.platform.PlatformChannelHandler) platformChannel.C).a.z();
                                result.b(null);
                                return;
                            case 8:
                                try {
                                    A3.SystemChromeStyle overlayStyle = b1.MethodCall.j(platformChannel, (JSONObject) args);
                                    ((io.flutter.plugin.platform.PlatformChannelHandler) platformChannel.C).a.u(overlayStyle);
                                    result.b(null);
                                    return;
                                } catch (JSONException | NoSuchFieldException e) {
                                    result.a("error", e.getMessage(), null);
                                    return;
                                }
                            case 9:
                                // args must be a Boolean. A null argument throws
                                // NullPointerException while unboxing.
                                boolean frameworkHandlesBack = ((Boolean) args).booleanValue();
                                b5.d backActivity = (b5.d) ((io.flutter.plugin.platform.PlatformChannelHandler) platformChannel.C).a.E;
                                // With no activity in E the flag is dropped, but success is still
                                // returned.
                                if (backActivity != null) {
                                    backActivity.i(frameworkHandlesBack);
                                }
                                result.b(null);
                                return;
                            case 10:
                                I1.PlatformPlugin popPlatform = ((io.flutter.plugin.platform.PlatformChannelHandler) platformChannel.C).a;
                                Object backTarget = popPlatform.E;
                                Activity popActivity = (b5.d) popPlatform.C_3;
                                // Activities that are not c.OnBackPressedDispatcherOwner are finished and success is
                                // returned.
                                if (!(popActivity instanceof c.OnBackPressedDispatcherOwner)) {
                                    popActivity.finish();
                                    result.b(null);
                                    return;
                                }
                                ((c.ComponentActivity) ((c.OnBackPressedDispatcherOwner) popActivity)).getClass();
                                throw null;
                            case 11:
                                String formatName = (String) args;
                                k5.ClipboardContentFormat clipboardFormat;
                                // A null format name passes null to f. An unknown name is answered
                                // with an error that repeats the name.
                                if (formatName != null) {
                                    try {
                                        clipboardFormat = k5.ClipboardContentFormat.a(formatName);
                                    } catch (NoSuchFieldException e) {
                                        result.a("error", "No such clipboard content format: ".concat(formatName), null);
                                        return;
                                    }
                                } else {
                                    clipboardFormat = null;
                                }
                                CharSequence clipboardText = ((io.flutter.plugin.platform.PlatformChannelHandler) platformChannel.C).f(clipboardFormat);
                                // An answer is given either way: a {"text": ...} object when text
                                // exists, or null when it does not.
                                if (clipboardText != null) {
                                    JSONObject textObject = new JSONObject();
                                    textObject.put("text", clipboardText);
                                    result.b(textObject);
                                    return;
                                }
                                result.b(null);
                                return;
                            case 12:
                                // A missing "text" entry throws JSONException, which the outer
                                // catch answers with the "JSON error: " prefix. The clip label is
                                // the fixed string shown.
                                String text = ((JSONObject) args).getString("text");
                                ((ClipboardManager) ((b5.d) ((io.flutter.plugin.platform.PlatformChannelHandler) platformChannel.C).a.C_3).getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("text label?", text));
                                result.b(null);
                                return;
                            case 13:
                                ClipboardManager clipboard = (ClipboardManager) ((b5.d) ((io.flutter.plugin.platform.PlatformChannelHandler) platformChannel.C).a.C_3).getSystemService("clipboard");
                                boolean hasStrings = false;
                                if (clipboard.hasPrimaryClip()) {
                                    ClipDescription primaryClipDescription = clipboard.getPrimaryClipDescription();
                                    if (primaryClipDescription != null) {
                                        hasStrings = primaryClipDescription.hasMimeType("text/*");
                                    }
                                }
                                JSONObject valueObject = new JSONObject();
                                valueObject.put("value", hasStrings);
                                result.b(valueObject);
                                return;
                            case 14:
                                String shareText = (String) args;
                                I1.PlatformPlugin sharePlatform = ((io.flutter.plugin.platform.PlatformChannelHandler) platformChannel.C).a;
                                sharePlatform.getClass();
                                // Builds a plain-text ACTION_SEND intent carrying the string. It
                                // is wrapped in a chooser with no title and started from the
                                // activity.
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.SEND");
                                intent.setType("text/plain");
                                intent.putExtra("android.intent.extra.TEXT", shareText);
                                Intent chooser = Intent.createChooser(intent, null);
                                ((b5.d) sharePlatform.C_3).startActivity(chooser);
                                result.b(null);
                                return;
                            default:
                                result.c();
                                return;
                        }
                    } catch (JSONException e) {
                        // Catches JSONException thrown outside the per-case try blocks, for
                        // example by getString or put in the clipboard cases.
                        result.a("error", "JSON error: " + e.getMessage(), null);
                        return;
                    }
                }
                return;
            case 18:
                b1.MethodCall processTextChannel = (b1.MethodCall) this.delegate;
                if (((o5.ProcessTextPlugin) processTextChannel.C) != null) {
                    String processMethod = (String) call.B;
                    Object processArguments = call.C;
                    processMethod.getClass();
                    // Two method names are accepted here, and anything else is answered as not
                    // implemented.
                    if (!processMethod.equals("ProcessText.processTextAction")) {
                        if (!processMethod.equals("ProcessText.queryTextActions")) {
                            result.c();
                            return;
                        }
                        try {
                            // queryTextActions answers with whatever i() returns. An
                            // IllegalStateException from it is turned into an "error".
                            result.b(((o5.ProcessTextPlugin) processTextChannel.C).i());
                            return;
                        } catch (IllegalStateException e) {
                            result.a("error", e.getMessage(), null);
                            return;
                        }
                    }
                    try {
                        // processTextAction expects a list of at least three items: two strings,
                        // then a Boolean. The result object is handed to h, which answers it.
                        ArrayList actionArguments = (ArrayList) processArguments;
                        String actionId = (String) actionArguments.get(0);
                        String actionText = (String) actionArguments.get(1);
                        boolean readOnly = ((Boolean) actionArguments.get(2)).booleanValue();
                        ((o5.ProcessTextPlugin) processTextChannel.C).h(actionId, actionText, readOnly, result);
                        return;
                    } catch (IllegalStateException e) {
                        result.a("error", e.getMessage(), null);
                        return;
                    }
                }
                return;
            case 19:
                Z.HandlerHolder scribeDelegate = (Z.HandlerHolder) this.delegate;
                // If the channel held in B is null, the call returns without answering result.
                if (((b1.MethodCall) scribeDelegate.B) != null) {
                    String scribeMethod = (String) call.B;
                    scribeMethod.getClass();
                    switch (scribeMethod) {
                        case "Scribe.isFeatureAvailable":
                            index = 0;
                            break;
                        case "Scribe.startStylusHandwriting":
                            index = 1;
                            break;
                        case "Scribe.isStylusHandwritingAvailable":
                            index = 2;
                            break;
                        default:
                            break;
                    }
                    switch (index) {
                        case 0:
                            try {
                                b1.MethodCall featureChannel = (b1.MethodCall) scribeDelegate.B;
                                boolean featureAvailable = false;
                                // isFeatureAvailable answers false below API 34 instead of an
                                // error, unlike isStylusHandwritingAvailable, which reports an
                                // error there.
                                if (Build.VERSION.SDK_INT >= 34) {
                                    featureAvailable = ((InputMethodManager) featureChannel.B).isStylusHandwritingAvailable();
                                } else {
                                    featureChannel.getClass();
                                }
                                result.b(Boolean.valueOf(featureAvailable));
                                return;
                            } catch (IllegalStateException e) {
                                result.a("error", e.getMessage(), null);
                                return;
                            }
                        case 1:
                            // Starting handwriting needs API 33. Below that an error is returned
                            // before the input method manager is touched.
                            if (Build.VERSION.SDK_INT < 33) {
                                result.a("error", "Requires API level 33 or higher.", null);
                                return;
                            }
                            try {
                                b1.MethodCall handwritingChannel = (b1.MethodCall) scribeDelegate.B;
                                ((InputMethodManager) handwritingChannel.B).startStylusHandwriting((FlutterView) handwritingChannel.C);
                                result.b(null);
                                return;
                            } catch (IllegalStateException e) {
                                result.a("error", e.getMessage(), null);
                                return;
                            }
                        case 2:
                            if (Build.VERSION.SDK_INT < 34) {
                                result.a("error", "Requires API level 34 or higher.", null);
                                return;
                            }
                            try {
                                result.b(Boolean.valueOf(((InputMethodManager) ((b1.MethodCall) scribeDelegate.B).B).isStylusHandwritingAvailable()));
                                return;
                            } catch (IllegalStateException e) {
                                result.a("error", e.getMessage(), null);
                                return;
                            }
                        default:
                            result.c();
                            return;
                    }
                }
                return;
            default:
                Z.HandlerHolder spellCheckDelegate = (Z.HandlerHolder) this.delegate;
                if (((io.flutter.plugin.editing.SpellCheckPlugin) spellCheckDelegate.B) != null) {
                    String spellCheckMethod = (String) call.B;
                    Object spellCheckArguments = call.C;
                    spellCheckMethod.getClass();
                    // Only SpellCheck.initiateSpellCheck is accepted here.
                    if (!spellCheckMethod.equals("SpellCheck.initiateSpellCheck")) {
                        result.c();
                        return;
                    }
                    try {
                        // The argument list's first two items are passed as strings to a, which
                        // receives result and answers it.
                        ArrayList spellCheckList = (ArrayList) spellCheckArguments;
                        ((io.flutter.plugin.editing.SpellCheckPlugin) spellCheckDelegate.B).a((String) spellCheckList.get(0), (String) spellCheckList.get(1), result);
                        return;
                    } catch (IllegalStateException e) {
                        result.a("error", e.getMessage(), null);
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public final Object w(Uri uri, N0.DataSourceInputStream input) throws IOException {
        try {
            // Each call creates a new parser. The null encoding leaves detection to the parser.
            // Parse failures are rethrown through ParserException.b.
            XmlPullParser newPullParser = ((XmlPullParserFactory) this.delegate).newPullParser();
            newPullParser.setInput(input, null);
            // The manifest parser is created with the URI string and reads from the parser built
            // just above.
            return new e1.SmoothStreamingManifestParser(uri.toString()).e(newPullParser);
        } catch (XmlPullParserException e) {
            throw ParserException.b(null, e);
        }
    }

    public ChannelHandler(int variant, boolean empty) {
        // delegate is left null, and the boolean is ignored.
        this.variant = variant;
    }

    public ChannelHandler(AppMeasurementFacade eventLogger) {
        this.variant = 25;
        // Rejects a null facade with NullPointerException before it is stored. This overload
        // always uses variant 25.
        eventLogger.getClass();
        this.delegate = eventLogger;
    }

    public ChannelHandler(AppSessionTracker tracker) {
        this.variant = 26;
        // Rejects a null tracker the same way, and this overload always uses variant 26.
        tracker.getClass();
        this.delegate = tracker;
    }

    public ChannelHandler(int variant) {
        this.variant = variant;
        // Builds the default delegate for the variant. 5 gives the parser factory used by w, 21
        // gives the map used by lookup, and 8 and 29 give the objects shown. Every other variant
        // gets a LinkedHashMap with access order enabled, so iteration runs from least to most
        // recently accessed.
        switch (variant) {
            case 5:
                try {
                    this.delegate = XmlPullParserFactory.newInstance();
                    return;
                } catch (XmlPullParserException e) {
                    // The checked parser-factory exception is wrapped in an unchecked one, so a
                    // failure stops construction.
                    throw new RuntimeException("Couldn't create XmlPullParserFactory instance", e);
                }
            case 8:
                this.delegate = new v2.e_2(17);
                return;
            case 21:
                this.delegate = new ConcurrentHashMap(16);
                return;
            case 29:
                this.delegate = new k5.LocalizationPlugin(9);
                return;
            default:
                this.delegate = new LinkedHashMap(0, 0.75f, true);
                return;
        }
    }

    public ChannelHandler(d5.DartMessenger messenger, int variant) {
        this.variant = variant;
        switch (variant) {
            case 16:
                // Variant 16 registers a handler that wraps this instance on the mouse cursor
                // channel, and leaves delegate null.
                Z.HandlerHolder mouseCursorHandler = new Z.HandlerHolder(24, this);
                new a5.MethodChannel(messenger, "flutter/mousecursor", StandardMethodCodec.a, 18).X(mouseCursorHandler);
                return;
            default:
                Z.BackGestureCallHandler backGestureHandler = new Z.BackGestureCallHandler(17);
                // Every other variant opens the back gesture channel with the standard codec,
                // stores it as delegate, and then gives the new handler to X.
                a5.MethodChannel backGestureChannel = new a5.MethodChannel(messenger, "flutter/backgesture", StandardMethodCodec.a, 18);
                this.delegate = backGestureChannel;
                backGestureChannel.X(backGestureHandler);
                return;
        }
    }
}
