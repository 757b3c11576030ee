package v2;

/** The location callback of client c (geolocator's LocationCallback); a holds its options, or null. */
public class b_2 {
    public final c_2.Options a;
    public final c_2 c;

    public b_2(c_2 c, c_2.Options a) {
        this.c = c;
        this.a = a;
    }
}
