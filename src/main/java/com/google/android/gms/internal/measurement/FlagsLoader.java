package com.google.android.gms.internal.measurement;

/** Loads the measurement flags before they are read. */
public final class FlagsLoader {
    // The flags are the compiled-in defaults of MeasurementFlags, so there is nothing to load.
    public static void a() {
    }
}
