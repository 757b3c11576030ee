package g3;

import com.google.android.gms.internal.measurement.L1_2;

/** Transport of a location listener registration (GMS); c is the registration (holder A, registered flag B, client C). */
public class ListenerTransport {
    public final L1_2 c;

    public ListenerTransport(L1_2 c) {
        this.c = c;
    }
}
