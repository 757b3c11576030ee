package I1;

import android.app.Activity;
import android.view.View;
import android.view.Window;

/** Applies the platform channel's requests to the activity (Flutter's PlatformPlugin). */
public class PlatformPlugin {
    // The system-UI visibility flags to apply.
    public int B = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    // The activity, and the delegate that handles back (the same activity).
    public Object C_3;
    public Object E;
    // The platform channel (B the method channel), and the last style applied.
    public b1.MethodCall channel;
    public A3.SystemChromeStyle style;

    public PlatformPlugin(Activity activity, b1.MethodCall channel) {
        C_3 = activity;
        E = activity;
        this.channel = channel;
        channel.C = new io.flutter.plugin.platform.PlatformChannelHandler(this);
    }

    public void z() {
        ((Activity) C_3).getWindow().getDecorView().setSystemUiVisibility(B);
        if (style != null) {
            u(style);
        }
    }

    public void u(A3.SystemChromeStyle style) {
        Window window = ((Activity) C_3).getWindow();
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // Dark icons need a light bar.
        if (style.statusBarIconBrightness != null) {
            flags = style.statusBarIconBrightness == 1 ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (style.navigationBarIconBrightness != null) {
            flags = style.navigationBarIconBrightness == 1 ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        if (style.statusBarColor != null) {
            window.setStatusBarColor(style.statusBarColor);
        }
        if (style.navigationBarColor != null) {
            window.setNavigationBarColor(style.navigationBarColor);
        }
        decorView.setSystemUiVisibility(flags);
        this.style = style;
    }
}
