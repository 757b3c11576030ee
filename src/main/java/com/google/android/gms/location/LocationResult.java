package com.google.android.gms.location;

import android.location.Location;
import java.util.List;

/** The locations of one location update, oldest first. */
public final class LocationResult {
    public final List<Location> A;

    public LocationResult(List<Location> A) {
        this.A = A;
    }
}
