package io.flutter.plugin.platform;

import android.view.View;
import org.json.JSONArray;

/** Tells the framework when the system bars show or hide (PlatformPlugin's listener). */
public class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    private final I1.PlatformPlugin plugin;
    private final View decorView;

    public SystemUiVisibilityListener(I1.PlatformPlugin plugin, View decorView) {
        this.plugin = plugin;
        this.decorView = decorView;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // The bars are visible while the fullscreen flag is clear.
        decorView.post(() -> ((a5.MethodChannel) plugin.channel.B).invokeMethod("SystemChrome.systemUIChange",
                new JSONArray().put((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)));
    }
}
