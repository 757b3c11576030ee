/*
 * Stand-in for the app store's install-referrer service. A Binder that answers transaction 1 (with
 * the service's interface token and a Bundle naming "package_name") with a Bundle holding the
 * referrer that package was installed with, or with no Bundle for a package it has no referrer for.
 */
package standin;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InstallReferrerServiceStandIn extends Binder {
    private static final String DESCRIPTOR = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";

    // The referrer each package was installed with.
    public final Map<String, String> referrers = new HashMap<>();
    public final List<String> askedPackages = new ArrayList<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        Bundle request = data.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(data);
        String packageName = request == null ? null : request.getString("package_name");
        askedPackages.add(packageName);
        String referrer = referrers.get(packageName);
        reply.writeNoException();
        if (referrer == null) {
            reply.writeInt(0);
            return true;
        }
        Bundle answer = new Bundle();
        answer.putString("install_referrer", referrer);
        reply.writeInt(1);
        answer.writeToParcel(reply, 0);
        return true;
    }
}
