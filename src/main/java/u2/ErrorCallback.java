package u2;

/** Told the geolocator error code of a failed position request (ErrorCallback role); 2 = error while acquiring a position. */
public interface ErrorCallback {
    void b(int errorCode);
}
