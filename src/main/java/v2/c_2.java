package v2;

import android.location.Location;

/** A location client on the fused provider c (geolocator FusedLocationClient role). */
public class c_2 {
    /** Location request options; d asks for the mean-sea-level altitude. */
    public static class Options {
        public boolean d;
    }

    /** Receives each position. */
    public interface PositionCallback {
        void a(Location location);
    }

    public final b_2 b;
    public final g3.a_2 c;
    public final NmeaClient d = new NmeaClient();
    public u2.a_2 g;
    public PositionCallback h;

    public c_2(g3.a_2 c, Options options) {
        this.c = c;
        this.b = new b_2(this, options);
    }
}
