package k4;

import android.content.Context;

/** A component built on the application context by ChannelHandler.get(). */
public class AppContextComponent {
    public final Context context;

    public AppContextComponent(Context context) {
        this.context = context;
    }
}
