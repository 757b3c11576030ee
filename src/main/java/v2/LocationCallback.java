package v2;

/** The location callback of client c (geolocator's LocationCallback); a holds its options, or null. */
public class LocationCallback {
    public final FusedLocationClient.Options a;
    public final FusedLocationClient c;

    public LocationCallback(FusedLocationClient c, FusedLocationClient.Options a) {
        this.c = c;
        this.a = a;
    }
}
