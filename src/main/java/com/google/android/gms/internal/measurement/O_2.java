package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

/** Receives one answer Bundle (null when there is none). */
public interface O_2 {
    void w(Bundle result) throws RemoteException;
}
