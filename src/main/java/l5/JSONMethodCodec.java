/*
 * Encodes calls and envelopes as JSON text through StringCodec, and decodes by parsing that text
 * back with JSONTokener, turning JSON null into Java null.
 */
package l5;

import java.nio.ByteBuffer;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/** JSON method codec: a call is {"method", "args"}, an envelope [result] or [code, message, details]. */
public final class JSONMethodCodec implements MethodCodec {
    public static final JSONMethodCodec INSTANCE = new JSONMethodCodec();

    @Override
    public ByteBuffer encodeMethodCall(b1.MethodCall call) {
        HashMap json = new HashMap();
        json.put("method", call.B);
        json.put("args", call.C);
        return StringCodec.encode(new JSONObject(json).toString());
    }

    @Override
    public b1.MethodCall decodeMethodCall(ByteBuffer message) {
        JSONObject json = (JSONObject) parse(message);
        // Args are unwrapped so a JSON null argument reaches the handler as null; the method name
        // is passed on as parsed.
        return new b1.MethodCall(json.opt("method"), unwrap(json.opt("args")));
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        // JSONObject.wrap converts maps, collections and arrays; a result of 5 encodes as [5].
        return StringCodec.encode(new JSONArray().put(JSONObject.wrap(result)).toString());
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        return StringCodec.encode(new JSONArray().put(code).put(message).put(JSONObject.wrap(details)).toString());
    }

    @Override
    public Object decodeEnvelope(ByteBuffer envelope) {
        JSONArray json = (JSONArray) parse(envelope);
        // A success envelope has one element; an error such as ["bad","oops",null] throws "bad:
        // oops".
        if (json.length() == 1) {
            return unwrap(json.opt(0));
        }
        throw new IllegalStateException(json.opt(0) + ": " + json.opt(1));
    }

    private static Object parse(ByteBuffer message) {
        try {
            return new JSONTokener(StringCodec.c(message)).nextValue();
        } catch (JSONException e) {
            // Malformed text becomes an IllegalArgumentException carrying the JSON error.
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    private static Object unwrap(Object value) {
        return value == JSONObject.NULL ? null : value;
    }
}
