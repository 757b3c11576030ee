package app.bridge;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.util.Map;
import l5.JSONMethodCodec;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: launches the app's activity and plays the engine's side for two platform messages. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
    private static Object call(b5.d activity, String method, Object args) {
        JSONMethodCodec codec = JSONMethodCodec.INSTANCE;
        ByteBuffer message = codec.encodeMethodCall(new b1.p_2(method, args));
        Object[] result = new Object[1];
        activity.messenger.send("flutter/platform", message, reply -> result[0] = codec.decodeEnvelope(reply));
        System.out.println("flutter/platform " + method + " " + args + " -> " + result[0]);
        return result[0];
    }

    @Test
    public void startsAndAnswersTheEngine() throws Exception {
        b5.d activity = Robolectric.buildActivity(b5.d.class).setup().get();
        System.out.println("started " + activity.getClass().getName() + " with view " + activity.flutterView.getClass().getName());
        call(activity, "Clipboard.setData", Map.of("text", "Hello from the engine"));
        JSONObject data = (JSONObject) call(activity, "Clipboard.getData", "text/plain");
        assertEquals("Hello from the engine", data.getString("text"));
    }
}
