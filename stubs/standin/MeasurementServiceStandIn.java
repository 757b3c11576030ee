/*
 * Stand-in for the measurement service, which on a phone runs inside Google Play services. It is
 * bound like that service: it records what the client sends (current screen, events, user
 * properties, consent) and answers what it is asked (an app-instance id, made once per install).
 */
package standin;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import measurement.ConnectionRequest;
import measurement.MeasurementServiceProxy;

public class MeasurementServiceStandIn extends Service {
    public String currentScreen;
    public String currentScreenClass;
    public final List<String> eventNames = new ArrayList<>();
    public final List<Bundle> eventParams = new ArrayList<>();
    public final Map<String, Object> userProperties = new HashMap<>();
    public final Bundle consent = new Bundle();
    private final Proxy binder = new Proxy();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public Bundle params(String eventName) {
        int index = eventNames.lastIndexOf(eventName);
        return index < 0 ? null : eventParams.get(index);
    }

    /** The service's binder; a client in the same process gets it as the proxy itself. */
    public class Proxy extends Binder implements MeasurementServiceProxy {
        Proxy() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void setCurrentScreen(long id, String name, String className, String packageName) {
            currentScreen = name;
            currentScreenClass = className;
        }

        @Override
        public void logEvent(String origin, String name, Bundle params, long timestampMs, ConnectionRequest request) {
            eventNames.add(name);
            eventParams.add(new Bundle(params));
        }

        @Override
        public void setUserProperty(String origin, String name, Object value, long timestampMs, ConnectionRequest request) {
            userProperties.put(name, value);
        }

        @Override
        public void setConsent(Bundle settings, ConnectionRequest request) {
            consent.putAll(settings);
        }

        @Override
        public String getAppInstanceId(ConnectionRequest request) {
            SharedPreferences ids = getSharedPreferences("measurement_service_instance_ids", MODE_PRIVATE);
            String id = ids.getString(request.packageName, null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                ids.edit().putString(request.packageName, id).commit();
            }
            return id;
        }
    }
}
