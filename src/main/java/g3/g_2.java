package g3;

import com.google.android.gms.internal.measurement.L1_2;

/** Transport of a location listener registration (GMS); c is the registration (holder A, registered flag B, client C). */
public class g_2 {
    public final L1_2 c;

    public g_2(L1_2 c) {
        this.c = c;
    }
}
