package k4;

import android.content.Context;

/** A component built on the application context by ChannelHandler.get(). */
public class a_2 {
    public final Context context;

    public a_2(Context context) {
        this.context = context;
    }
}
