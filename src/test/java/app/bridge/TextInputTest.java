/*
 * Drives the text-related channels of the b5.d activity: process text, scribe, spell check and the
 * text input handler. Each test starts a fresh activity through start, in some tests only after
 * preparing the package manager or a service binder. Replies that arrive later through the main
 * looper are collected by await. CountingImm replaces the input method manager shadow so that
 * restartInput calls can be counted.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import com.android.internal.textservice.ITextServicesManager;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import l5.MethodCodec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowServiceManager;
import textservice.SpellCheckerStub;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextInputTest.CountingImm.class)
public class TextInputTest {
    // Counts restartInput, which Robolectric's shadow ignores.
    @Implements(InputMethodManager.class)
    public static class CountingImm extends ShadowInputMethodManager {
        /**
         * The counter is static, so it carries over between tests; the test that reads it resets
         * it first.
         */
        static int restarts;

        @Implementation
        protected void restartInput(View view) {
            restarts++;
        }
    }

    private static final MethodCodec STD = l5.StandardMethodCodec.a;
    private static final MethodCodec JSON = l5.JSONMethodCodec.INSTANCE;
    private static final String TRANSLATE = "com.example.Translate";
    private b5.d activity;

    private void start() {
        activity = Robolectric.buildActivity(b5.d.class).setup().get();
    }

    private ByteBuffer[] send(String channel, MethodCodec codec, String method, Object args) {
        // The slot stays null until the reply callback runs, which may be after send returns.
        ByteBuffer[] reply = new ByteBuffer[1];
        activity.messenger.send(channel, codec.encodeMethodCall(new b1.MethodCall(method, args)), r -> reply[0] = r);
        return reply;
    }

    // Spell checking replies from its session thread via the main looper.
    private static Object await(MethodCodec codec, ByteBuffer[] reply) throws Exception {
        // Runs up to 500 rounds of idling the main looper and sleeping 10 ms, about five seconds
        // in all, before decoding whatever reply is there.
        for (int i = 0; i < 500 && reply[0] == null; i++) {
            ShadowLooper.idleMainLooper();
            // No sleep once the reply has arrived.
            Thread.sleep(reply[0] == null ? 10 : 0);
        }
        return codec.decodeEnvelope(reply[0]);
    }

    private Object call(String channel, MethodCodec codec, String method, Object args) throws Exception {
        return await(codec, send(channel, codec, method, args));
    }

    @Test
    public void processTextListsActivitiesAndRepliesWithTheirResult() throws Exception {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example";
        info.activityInfo.name = TRANSLATE;
        info.nonLocalizedLabel = "Translate";
        // The resolve info is registered before start so the query made through the channel can
        // find it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), info);
        start();

        // The reply maps each activity class name to its label.
        assertEquals(Map.of(TRANSLATE, "Translate"), call("flutter/processtext", STD, "ProcessText.queryTextActions", null));
        // The reply stays pending until the started activity returns a result.
        ByteBuffer[] reply = send("flutter/processtext", STD, "ProcessText.processTextAction", List.of(TRANSLATE, "hi", true));
        var started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TRANSLATE, started.intent.getComponent().getClassName());
        assertEquals("hi", started.intent.getStringExtra(Intent.EXTRA_PROCESS_TEXT));
        assertEquals(true, started.intent.getBooleanExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, false));
        // Returning RESULT_OK with processed text is expected to complete the pending reply with
        // that text.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra(Intent.EXTRA_PROCESS_TEXT, "hola"));
        assertEquals("hola", STD.decodeEnvelope(reply[0]));

        // An unknown activity name is expected to fail at once with an error reply.
        assertEquals("error: Text processing activity not found", assertThrows(IllegalStateException.class,
                () -> call("flutter/processtext", STD, "ProcessText.processTextAction", List.of("x", "hi", false))).getMessage());
    }

    @Test
    public void scribeAnswersThroughTheInputMethodManager() throws Exception {
        start();
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        // The value is read from the shadow so the test follows whatever it reports instead of
        // assuming one.
        boolean available = imm.isStylusHandwritingAvailable();

        assertEquals(available, call("flutter/scribe", JSON, "Scribe.isFeatureAvailable", null));
        assertEquals(available, call("flutter/scribe", JSON, "Scribe.isStylusHandwritingAvailable", null));
        assertNull(call("flutter/scribe", JSON, "Scribe.startStylusHandwriting", null));
        // Starting handwriting is expected to register the activity's flutterView with the input
        // method manager.
        assertEquals(List.of(activity.flutterView), shadowOf(imm).getStylusHandwritingViews());
    }

    @Test
    public void spellCheckRepliesWithMisspelledSpansAndSuggestions() throws Exception {
        // The text services binder is installed before start so the spell check channel reaches
        // SpellCheckerStub.
        ShadowServiceManager.addBinderService(Context.TEXT_SERVICES_MANAGER_SERVICE, ITextServicesManager.class, new SpellCheckerStub());
        start();

        // Each span is half-open: 0..4 covers "Helo" and 5..9 covers "wrld", and the correctly
        // spelled words give no spans.
        assertEquals(List.of(Map.of("startIndex", 0, "endIndex", 4, "suggestions", List.of("hello")),
                        Map.of("startIndex", 5, "endIndex", 9, "suggestions", List.of("world"))),
                call("flutter/spellcheck", STD, "SpellCheck.initiateSpellCheck", List.of("en-US", "Helo wrld, the fox")));

        // Refused while a reply is pending.
        ByteBuffer[] first = send("flutter/spellcheck", STD, "SpellCheck.initiateSpellCheck", List.of("en", "the fox"));
        // Its reply is already set when send returns, which is why second[0] can be decoded
        // without await.
        ByteBuffer[] second = send("flutter/spellcheck", STD, "SpellCheck.initiateSpellCheck", List.of("en", "fox"));
        assertEquals("error: Previous spell check request still pending.",
                assertThrows(IllegalStateException.class, () -> STD.decodeEnvelope(second[0])).getMessage());
        // The first request still completes, with no misspelled spans in "the fox".
        assertEquals(List.of(), await(STD, first));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void textInputRestartsOnComposingChangesAndStoresTheRectInPixels() {
        start();
        ChannelHandler handler = activity.textInputHandler;

        // Attaches client 3 with initial text "hi", the cursor at 2 and no composing region (-1,
        // -1).
        handler.attachInput(3, new k5.TextInputConfiguration(new E3.Autofill("name", new k5.TextEditState("hi", 2, 2, -1, -1))));
        assertEquals("hi", activity.textInputPlugin.h.toString());
        // The counter is reset after attaching so only the updates below are counted.
        CountingImm.restarts = 0;
        handler.updateEditingValue(new k5.TextEditState("hello", 5, 5, 0, 5));
        handler.updateEditingValue(new k5.TextEditState("hello!", 6, 6, 0, 5));
        // Two updates give one restart: only the first changes the composing region, from none to
        // 0..5, while the second keeps 0..5 and only edits the text.
        assertEquals(1, CountingImm.restarts);
        handler.updateEditingValue(new k5.TextEditState("yellow", 6, 6, 0, 6));
        // Changing the composing region to 0..6 gives the second restart.
        assertEquals(2, CountingImm.restarts);

        // x mirrored, y doubled: box spans x 100..200, y 20..120; density 2.
        handler.updateEditableRect(100, 50, new double[] {-1, 0, 0, 0, 0, 2, 0, 0, 0, 0, 1, 0, 200, 20, 0, 1});
        // The 16 values form a column-major 4x4 matrix, so indexes 12 and 13 hold the 200 and 20
        // offsets, and indexes 0 and 5 hold the -1 and 2 scales.
        assertEquals(new Rect(200, 40, 400, 240), activity.textInputPlugin.l);
    }
}
