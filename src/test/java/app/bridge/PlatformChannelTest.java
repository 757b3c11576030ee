/*
 * Starts the activity of class b5.d under Robolectric before each test, sends encoded method calls
 * into its messenger, and then checks replies, window and activity state, and the calls the
 * activity sends back. Outgoing messages are caught by replacing messenger.toDart with a list, and
 * replies are caught by the reply lambda in send. A reply that does not arrive during the send
 * leaves the NO_REPLY buffer in place, which tells dropped calls apart from calls answered with
 * null.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.window.BackEvent;
import android.window.OnBackAnimationCallback;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import l5.JSONMethodCodec;
import l5.MethodCodec;
import l5.StandardMethodCodec;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The Flutter channels of the started activity, driven with bytes the way the engine sends them. */
@RunWith(RobolectricTestRunner.class)
public class PlatformChannelTest {
    /**
     * An empty buffer used as a sentinel: if the same instance comes back, the reply callback was
     * not invoked while send ran.
     */
    private static final ByteBuffer NO_REPLY = ByteBuffer.allocate(0);
    private b5.d activity;
    /**
     * Each entry holds a channel name and its message buffer, in the order the activity sent them.
     */
    private final List<Object[]> toDart = new ArrayList<>();

    @Before
    public void start() {
        activity = Robolectric.buildActivity(b5.d.class).setup().get();
        activity.messenger.toDart = (channel, message) -> toDart.add(new Object[] {channel, message});
    }

    private ByteBuffer send(String channel, MethodCodec codec, String method, Object args) {
        // An array lets the lambda write the reply; a reply given after the send call returns is
        // not seen by the caller.
        ByteBuffer[] reply = {NO_REPLY};
        activity.messenger.send(channel, codec.encodeMethodCall(new b1.MethodCall(method, args)), r -> reply[0] = r);
        return reply[0];
    }

    private Object platform(String method, Object args) {
        // The reply envelope is decoded here, so an error reply surfaces as the
        // IllegalStateException that the error helper catches.
        return JSONMethodCodec.INSTANCE.decodeEnvelope(send("flutter/platform", JSONMethodCodec.INSTANCE, method, args));
    }

    private String error(String channel, String method, Object args) {
        try {
            // A successful reply is prefixed with "no error: ", so a missing error makes the
            // equality checks fail instead of passing.
            return "no error: " + JSONMethodCodec.INSTANCE.decodeEnvelope(send(channel, JSONMethodCodec.INSTANCE, method, args));
        } catch (IllegalStateException e) {
            // The messages compared in the tests start with "error: " followed by the reply's
            // message.
            return e.getMessage();
        }
    }

    @Test
    public void backGestureChannelAndEvents() {
        // Starting a back gesture before framework handling is enabled is expected to reply with a
        // null result.
        assertNull(StandardMethodCodec.a.decodeEnvelope(send("flutter/backgesture", StandardMethodCodec.a, "startBackGesture", null)));
        Map map = ChannelHandler.backEventToMap(new BackEvent(Float.NaN, 2f, 0.5f, BackEvent.EDGE_RIGHT));
        // A NaN x coordinate is expected to leave out touchOffset, giving null, while progress and
        // swipeEdge are copied as given.
        assertNull(map.get("touchOffset"));
        assertEquals(0.5f, map.get("progress"));
        assertEquals(BackEvent.EDGE_RIGHT, map.get("swipeEdge"));
        // Once the framework handles back, a started gesture reaches it with the event's map.
        platform("SystemNavigator.setFrameworkHandlesBack", true);
        ((OnBackAnimationCallback) activity.backCallback).onBackStarted(new BackEvent(1f, 2f, 0.25f, BackEvent.EDGE_LEFT));
        // Index 0 shows the started gesture is the first message sent to Dart in this test, and it
        // uses the standard codec, not JSON.
        b1.MethodCall call = StandardMethodCodec.a.decodeMethodCall((ByteBuffer) toDart.get(0)[1]);
        assertEquals("flutter/backgesture", toDart.get(0)[0]);
        assertEquals("startBackGesture", call.B);
        // The touch coordinates arrive as a list of doubles, widened from the event's floats.
        assertEquals(Arrays.asList(1.0, 2.0), ((Map) call.C).get("touchOffset"));
        platform("SystemNavigator.setFrameworkHandlesBack", false);
        // Turning framework handling off is expected to clear the registered back callback.
        assertNull(activity.backCallback);
    }

    @Test
    public void mouseCursorCallIsDropped() {
        // No reply is given for the mouse cursor call, so the sentinel comes back unchanged.
        assertSame(NO_REPLY, send("flutter/mousecursor", StandardMethodCodec.a, "activateSystemCursor", Map.of("kind", "click")));
    }

    @Test
    public void platformSystemUi() {
        View decor = activity.getWindow().getDecorView();
        assertNull(platform("SystemChrome.setEnabledSystemUIOverlays", List.of("SystemUiOverlay.top")));
        // Keeping only the top overlay is expected to hide navigation while asking for a stable
        // fullscreen layout.
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION,
                decor.getSystemUiVisibility());
        platform("SystemChrome.setEnabledSystemUIMode", "SystemUiMode.immersiveSticky");
        assertEquals(5894, decor.getSystemUiVisibility());
        decor.setSystemUiVisibility(0);
        // Restore is expected to reapply the last mode, so the flags cleared just above come back.
        platform("SystemChrome.restoreSystemUIOverlays", null);
        assertEquals(5894, decor.getSystemUiVisibility());
        platform("SystemChrome.setSystemUIOverlayStyle", Map.of("statusBarColor", 0xFF112233, "statusBarIconBrightness", "Brightness.dark"));
        // The status bar color is applied as given, and a dark icon brightness is expected to set
        // the light status bar flag.
        assertEquals(0xFF112233, activity.getWindow().getStatusBarColor());
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        // The listener tells the framework that the bars went away.
        platform("SystemChrome.setSystemUIChangeListener", null);
        decor.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_FULLSCREEN);
        // The change notice is posted to the main looper, so it reaches toDart only after the
        // looper is idled.
        ShadowLooper.idleMainLooper();
        b1.MethodCall change = JSONMethodCodec.INSTANCE.decodeMethodCall((ByteBuffer) toDart.get(0)[1]);
        assertEquals("SystemChrome.systemUIChange", change.B);
        // With FULLSCREEN set, the visibility flag in the notice is false.
        assertEquals("[false]", change.C.toString());
    }

    @Test
    public void platformDeviceAndTask() {
        platform("SystemSound.play", "SystemSoundType.click");
        platform("HapticFeedback.vibrate", "HapticFeedbackType.heavyImpact");
        // The decor view's last haptic constant is the value the heavy impact call is expected to
        // produce.
        assertEquals(6, shadowOf(activity.getWindow().getDecorView()).lastHapticFeedbackPerformed());
        platform("SystemChrome.setPreferredOrientations", List.of("DeviceOrientation.portraitUp", "DeviceOrientation.portraitDown"));
        assertEquals(12, activity.getRequestedOrientation());
        platform("SystemChrome.setApplicationSwitcherDescription", Map.of("label", "Notes", "primaryColor", 0x336699));
        ActivityManager.TaskDescription task = ReflectionHelpers.getField(activity, "mTaskDescription");
        assertEquals("Notes", task.getLabel());
        // The 0x336699 color is expected to be stored with full alpha added.
        assertEquals(0xFF336699, task.getPrimaryColor());
        platform("Share.invoke", "shared text");
        // Sharing is expected to start a chooser whose wrapped intent carries the text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("shared text", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(activity.isFinishing());
        platform("SystemNavigator.pop", null);
        // Popping the navigator is expected to finish the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void platformClipboardUnknownAndBadArgument() throws Exception {
        platform("Clipboard.setData", Map.of("text", "copied"));
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // The text is expected to reach the system clipboard and then be read back as a JSON
        // object.
        assertEquals("copied", clipboard.getPrimaryClip().getItemAt(0).getText());
        assertEquals("copied", ((JSONObject) platform("Clipboard.getData", "text/plain")).getString("text"));
        assertTrue(((JSONObject) platform("Clipboard.hasStrings", null)).getBoolean("value"));
        // An unknown method is answered with a null buffer, unlike the mouse cursor call, which
        // gets no reply at all.
        assertNull(send("flutter/platform", JSONMethodCodec.INSTANCE, "SystemChrome.unknown", null));
        // An unknown sound type is expected to produce an error reply that names the bad value.
        assertEquals("error: No such SoundType: SystemSoundType.bogus", error("flutter/platform", "SystemSound.play", "SystemSoundType.bogus"));
    }

    @Test
    public void localizationStrings() {
        MethodCodec json = JSONMethodCodec.INSTANCE;
        // A known key with a locale is expected to return its string.
        assertEquals("App", json.decodeEnvelope(send("flutter/localization", json, "Localization.getStringResource",
                Map.of("key", "app_name", "locale", "fr-FR"))));
        // An unknown key is expected to return null rather than an error.
        assertNull(json.decodeEnvelope(send("flutter/localization", json, "Localization.getStringResource", Map.of("key", "no_such_string"))));
        // Leaving out the key argument is expected to produce an error whose message names the
        // absent key.
        assertEquals("error: No value for key", error("flutter/localization", "Localization.getStringResource", Map.of()));
    }

    @Test
    public void isolateMessageIsDecoded() {
        ByteBuffer message = l5.StringCodec.encode("isolate-7");
        ByteBuffer[] reply = {NO_REPLY};
        activity.messenger.send("flutter/isolate", message, r -> reply[0] = r);
        // The string message is read to its end, yet no reply is given.
        assertFalse(message.hasRemaining());
        assertSame(NO_REPLY, reply[0]);
    }
}
