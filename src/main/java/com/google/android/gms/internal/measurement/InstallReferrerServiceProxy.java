/*
 * Client-side proxy for the install-referrer service. Each request parcel BinderProxy.f builds
 * starts with the descriptor given here as its interface token.
 */
package com.google.android.gms.internal.measurement;

import android.os.IBinder;

/** Client proxy of the install-referrer service. */
public class InstallReferrerServiceProxy extends BinderProxy implements InstallReferrerService {
    public InstallReferrerServiceProxy(IBinder remote) {
        super(remote, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }
}
