package g3;

import T2.ListenerKey;
import java.util.HashMap;
import java.util.Map;

/** The fused location provider client (GMS GoogleApi role): the location listeners registered with it, by key. */
public class FusedLocationProviderClient {
    public final Map<ListenerKey, Object> listeners = new HashMap<>();

    /** Unregisters the listener under key; methodKey names the API call. True when one was registered. */
    public Object b(ListenerKey key, int methodKey) {
        return listeners.remove(key) != null;
    }

    /** removeLocationUpdates: unregisters callback. */
    public void d(Object callback) {
        listeners.values().remove(callback);
    }
}
