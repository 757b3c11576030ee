package g3;

import T2.f_2;
import java.util.HashMap;
import java.util.Map;

/** The fused location provider client (GMS GoogleApi role): the location listeners registered with it, by key. */
public class a_2 {
    public final Map<f_2, Object> listeners = new HashMap<>();

    /** Unregisters the listener under key; methodKey names the API call. True when one was registered. */
    public Object b(f_2 key, int methodKey) {
        return listeners.remove(key) != null;
    }

    /** removeLocationUpdates: unregisters callback. */
    public void d(Object callback) {
        listeners.values().remove(callback);
    }
}
