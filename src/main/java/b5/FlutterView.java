package b5;

import android.content.Context;
import android.widget.FrameLayout;

/** The view the framework draws into and the keyboard types into (Flutter's FlutterView). */
public class FlutterView extends FrameLayout {
    public FlutterView(Context context) {
        super(context);
    }
}
