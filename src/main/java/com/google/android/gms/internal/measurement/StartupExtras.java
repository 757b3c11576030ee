package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/** Startup extras: the dynamite module version (A) and a DMA consent Bundle (D). */
public class StartupExtras {
    public long A;
    public Bundle D;
}
