/*
 * Launches the app's activity through MeasurementStartTest, then checks that measurement has
 * connected to its service and stored an app instance id. It then sends two JSON method calls on
 * flutter/platform and checks the clipboard round trip, printing each call with its decoded reply.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.measurement.MeasurementStartTest;

import java.nio.ByteBuffer;
import java.util.Map;
import l5.JSONMethodCodec;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: serves the measurement service stand-in, launches the app's activity, and plays the engine's side for two platform messages. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
    private static Object call(b5.d activity, String method, Object args) {
        JSONMethodCodec codec = JSONMethodCodec.INSTANCE;
        ByteBuffer message = codec.encodeMethodCall(new b1.MethodCall(method, args));
        Object[] result = new Object[1];
        // The reply is decoded inside the callback, so result stays null if no reply arrives
        // during send.
        activity.messenger.send("flutter/platform", message, reply -> result[0] = codec.decodeEnvelope(reply));
        System.out.println("flutter/platform " + method + " " + args + " -> " + result[0]);
        return result[0];
    }

    @Test
    public void startsAndAnswersTheEngine() throws Exception {
        b5.d activity = MeasurementStartTest.launch();
        System.out.println("started " + activity.getClass().getName() + " with view " + activity.flutterView.getClass().getName());
        // Connection is judged by a non-null service on the event manager.
        boolean connected = activity.measurementApp.getEventManager().service != null;
        String instanceId = MeasurementStartTest.prefs().getString("app_instance_id", null);
        System.out.println("measurement: connected to the service stand-in " + connected
                + ", app-instance id " + instanceId + ", consent sent " + MeasurementStartTest.service.consent);
        assertTrue(connected);
        // If no app_instance_id was stored, getString returns the null default and this line fails
        // with NullPointerException rather than an assertion error.
        assertFalse(instanceId.isEmpty());
        call(activity, "Clipboard.setData", Map.of("text", "Hello from the engine"));
        JSONObject data = (JSONObject) call(activity, "Clipboard.getData", "text/plain");
        // The text set by the first call is expected back from the second.
        assertEquals("Hello from the engine", data.getString("text"));
    }
}
