package measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/** The measurement service as the client calls it. */
public interface MeasurementServiceProxy extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.measurement.internal.IMeasurementService";

    void setCurrentScreen(long id, String name, String className, String packageName) throws RemoteException;

    void logEvent(String origin, String name, Bundle params, long timestampMs, ConnectionRequest request) throws RemoteException;

    void setUserProperty(String origin, String name, Object value, long timestampMs, ConnectionRequest request) throws RemoteException;

    void setConsent(Bundle consent, ConnectionRequest request) throws RemoteException;

    // The id that the service made for this app install.
    String getAppInstanceId(ConnectionRequest request) throws RemoteException;
}
