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
    public p_2 flutterView;
    public d5.b_2 messenger;
    public I1.j_2 platformPlugin;
    public io.flutter.plugin.editing.i_2 textInputPlugin;
    public ChannelHandler textInputHandler;
    public o5.a_2 processTextPlugin;
    public io.flutter.plugin.editing.g_2 spellCheckPlugin;
    public ChannelHandler mouseCursorChannel;
    public ChannelHandler backGestureChannel;
    public measurement.MeasurementApp measurementApp;
    // Registered while the framework handles back gestures; null otherwise.
    public OnBackInvokedCallback backCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterView = new p_2(this);
        setContentView(flutterView);
        messenger = new d5.b_2();

        k5.k_2 localization = new k5.k_2(0);
        localization.context = this;
        channel("flutter/localization", JSONMethodCodec.INSTANCE, new ChannelHandler(15, new b1.p_2(null, localization)));
        b1.p_2 platformChannel = new b1.p_2(null, null);
        platformChannel.B = channel("flutter/platform", JSONMethodCodec.INSTANCE, new ChannelHandler(17, platformChannel));
        platformPlugin = new I1.j_2(this, platformChannel);
        processTextPlugin = new o5.a_2(this);
        channel("flutter/processtext", l5.v.a, new ChannelHandler(18, new b1.p_2(null, processTextPlugin)));
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        channel("flutter/scribe", JSONMethodCodec.INSTANCE,
                new ChannelHandler(19, new Z.q_2(0, new b1.p_2(inputMethodManager, flutterView))));
        spellCheckPlugin = new io.flutter.plugin.editing.g_2(this);
        channel("flutter/spellcheck", l5.v.a, new ChannelHandler(0, new Z.q_2(0, spellCheckPlugin)));
        mouseCursorChannel = new ChannelHandler(messenger, 16);
        backGestureChannel = new ChannelHandler(messenger, 0);
        messenger.setMessageHandler("flutter/isolate", new ChannelHandler(0, messenger));

        textInputPlugin = new io.flutter.plugin.editing.i_2(flutterView);
        textInputHandler = new ChannelHandler(0, textInputPlugin);
        measurementApp = new measurement.MeasurementApp(this);
    }

    private a5.b_2 channel(String name, l5.MethodCodec codec, l5.o_2 handler) {
        a5.b_2 channel = new a5.b_2(messenger, name, codec, 18);
        channel.X(handler);
        return channel;
    }

    // Hands back gestures to the framework through the back-gesture channel, or stops (API 34+).
    public void i(boolean frameworkHandlesBack) {
        if (Build.VERSION.SDK_INT < 34 || frameworkHandlesBack == (backCallback != null)) {
            return;
        }
        if (!frameworkHandlesBack) {
            getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(backCallback);
            backCallback = null;
            return;
        }
        a5.b_2 channel = (a5.b_2) backGestureChannel.delegate;
        backCallback = new OnBackAnimationCallback() {
            @Override
            public void onBackStarted(BackEvent event) {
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
        processTextPlugin.onActivityResult(requestCode, resultCode, data);
    }
}
