/*
 * Sets up the app's one screen. onCreate creates the FlutterView and a single DartMessenger, then
 * registers named method channels on that messenger, each pairing a codec with a handler wrapped
 * around a plugin or a holder. The platform channel's holder is shared with PlatformPlugin, which
 * installs its own call handler into it. Method i later attaches or detaches an API 34 back
 * callback that forwards gesture events over the back-gesture channel. Activity results are passed
 * on to the process-text plugin.
 */
package b5;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.window.BackEvent;
import android.window.OnBackAnimationCallback;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;
import app.bridge.ChannelHandler;
import l5.JSONMethodCodec;

/** The app's activity (FlutterActivity): creates and keeps the view, messenger, channels and plugins. */
public class d extends Activity {
    public FlutterView flutterView;
    public d5.DartMessenger messenger;
    public I1.PlatformPlugin platformPlugin;
    public io.flutter.plugin.editing.TextInputPlugin textInputPlugin;
    public ChannelHandler textInputHandler;
    public o5.ProcessTextPlugin processTextPlugin;
    public io.flutter.plugin.editing.SpellCheckPlugin spellCheckPlugin;
    public ChannelHandler mouseCursorChannel;
    public ChannelHandler backGestureChannel;
    public measurement.MeasurementApp measurementApp;
    // Registered while the framework handles back gestures; null otherwise.
    public OnBackInvokedCallback backCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Activity requires super.onCreate before the view and channels are built.
        super.onCreate(savedInstanceState);
        flutterView = new FlutterView(this);
        setContentView(flutterView);
        // The messenger must exist before channel() runs, because each MethodChannel registers
        // itself on it.
        messenger = new d5.DartMessenger();

        k5.LocalizationPlugin localization = new k5.LocalizationPlugin(0);
        localization.context = this;
        channel("flutter/localization", JSONMethodCodec.INSTANCE, new ChannelHandler(15, new b1.MethodCall(null, localization)));
        b1.MethodCall platformChannel = new b1.MethodCall(null, null);
        // The same holder goes to the handler now and to PlatformPlugin next, which stores its
        // call handler in C. B receives the channel itself.
        platformChannel.B = channel("flutter/platform", JSONMethodCodec.INSTANCE, new ChannelHandler(17, platformChannel));
        platformPlugin = new I1.PlatformPlugin(this, platformChannel);
        processTextPlugin = new o5.ProcessTextPlugin(this);
        channel("flutter/processtext", l5.StandardMethodCodec.a, new ChannelHandler(18, new b1.MethodCall(null, processTextPlugin)));
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        channel("flutter/scribe", JSONMethodCodec.INSTANCE,
                new ChannelHandler(19, new Z.HandlerHolder(0, new b1.MethodCall(inputMethodManager, flutterView))));
        spellCheckPlugin = new io.flutter.plugin.editing.SpellCheckPlugin(this);
        channel("flutter/spellcheck", l5.StandardMethodCodec.a, new ChannelHandler(0, new Z.HandlerHolder(0, spellCheckPlugin)));
        mouseCursorChannel = new ChannelHandler(messenger, 16);
        backGestureChannel = new ChannelHandler(messenger, 0);
        // Registered straight on the messenger as a binary handler, with no MethodChannel or codec
        // in between.
        messenger.setMessageHandler("flutter/isolate", new ChannelHandler(0, messenger));

        textInputPlugin = new io.flutter.plugin.editing.TextInputPlugin(flutterView);
        textInputHandler = new ChannelHandler(0, textInputPlugin);
        measurementApp = new measurement.MeasurementApp(this);
    }

    /**
     * The MethodChannel constructor registers the name on the messenger, and the handler is
     * attached right after. Since the messenger keeps one handler per name, registering a name
     * again replaces the earlier channel.
     */
    private a5.MethodChannel channel(String name, l5.MethodCodec codec, l5.MethodCallHandler handler) {
        a5.MethodChannel channel = new a5.MethodChannel(messenger, name, codec, 18);
        channel.X(handler);
        return channel;
    }

    // Hands back gestures to the framework through the back-gesture channel, or stops (API 34+).
    public void i(boolean frameworkHandlesBack) {
        // Below API 34 this does nothing. It also returns when the state already matches, so
        // calling i(true) twice registers only one callback.
        if (Build.VERSION.SDK_INT < 34 || frameworkHandlesBack == (backCallback != null)) {
            return;
        }
        if (!frameworkHandlesBack) {
            getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(backCallback);
            // Cleared so that a later i(true) registers a fresh callback.
            backCallback = null;
            return;
        }
        // The back-gesture ChannelHandler's delegate is taken as a MethodChannel once and captured
        // by the callback.
        a5.MethodChannel channel = (a5.MethodChannel) backGestureChannel.delegate;
        backCallback = new OnBackAnimationCallback() {
            @Override
            public void onBackStarted(BackEvent event) {
                // Start and progress events carry the map that backEventToMap builds from the
                // BackEvent. Commit and cancel send no arguments.
                channel.invokeMethod("startBackGesture", ChannelHandler.backEventToMap(event));
            }

            @Override
            public void onBackProgressed(BackEvent event) {
                channel.invokeMethod("updateBackGestureProgress", ChannelHandler.backEventToMap(event));
            }

            @Override
            public void onBackInvoked() {
                channel.invokeMethod("commitBackGesture", null);
            }

            @Override
            public void onBackCancelled() {
                channel.invokeMethod("cancelBackGesture", null);
            }
        };
        getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, backCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super so the process-text plugin can match its own request codes.
        processTextPlugin.onActivityResult(requestCode, resultCode, data);
    }
}
