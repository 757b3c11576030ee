package io.flutter.plugin.platform;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.HapticFeedbackConstants;
import android.view.View;
import java.util.ArrayList;

/** The platform channel's handler (PlatformPlugin's). */
public class PlatformChannelHandler {
    public I1.PlatformPlugin a;

    public PlatformChannelHandler(I1.PlatformPlugin plugin) {
        a = plugin;
    }

    // Feedback types 1-5 (standard, light, medium, heavy impact, selection click).
    public void l(int feedbackType) {
        int[] constants = {HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.CONTEXT_CLICK, HapticFeedbackConstants.CLOCK_TICK};
        ((Activity) a.C_3).getWindow().getDecorView().performHapticFeedback(constants[feedbackType - 1]);
    }

    // Hides both bars (sticky when none is listed), then shows those listed (1 top, 2 bottom).
    public void k(ArrayList overlays) {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        if (overlays.isEmpty()) {
            flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        for (Object overlay : overlays) {
            flags &= (Integer) overlay == 1 ? ~View.SYSTEM_UI_FLAG_FULLSCREEN : ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        a.B = flags;
        a.z();
    }

    // The first clip item as text, for plain text or no format.
    public CharSequence f(k5.ClipboardContentFormat format) {
        Activity activity = (Activity) a.C_3;
        ClipData clip = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || (format != null && format != k5.ClipboardContentFormat.PLAIN_TEXT)) {
            return null;
        }
        return clip.getItemAt(0).coerceToText(activity);
    }
}
