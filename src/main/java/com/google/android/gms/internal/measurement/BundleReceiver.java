package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

/** Receives one answer Bundle (null when there is none). */
public interface BundleReceiver {
    void w(Bundle result) throws RemoteException;
}
