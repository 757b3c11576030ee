package v2;

import android.location.Location;

/** A location client on the fused provider c (geolocator FusedLocationClient role). */
public class FusedLocationClient {
    /** Location request options; d asks for the mean-sea-level altitude. */
    public static class Options {
        public boolean d;
    }

    /** Receives each position. */
    public interface PositionCallback {
        void a(Location location);
    }

    public final LocationCallback b;
    public final g3.FusedLocationProviderClient c;
    public final NmeaClient d = new NmeaClient();
    public u2.ErrorCallback g;
    public PositionCallback h;

    public FusedLocationClient(g3.FusedLocationProviderClient c, Options options) {
        this.c = c;
        this.b = new LocationCallback(this, options);
    }
}
