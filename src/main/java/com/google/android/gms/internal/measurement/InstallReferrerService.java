package com.google.android.gms.internal.measurement;

import android.os.IInterface;

/** The install-referrer service interface (transaction 1: the referrer Bundle for a package). */
public interface InstallReferrerService extends IInterface {
}
