package b5;

import android.content.Context;
import android.widget.FrameLayout;

/** The view the framework draws into and the keyboard types into (Flutter's FlutterView). */
public class p_2 extends FrameLayout {
    public p_2(Context context) {
        super(context);
    }
}
