/*
 * Builds an ActivityManager.TaskDescription from a label and a color, with icon resource 0.
 */
package G3;

import android.app.ActivityManager;

/** API 28 helpers. */
public class Api28 {
    public static ActivityManager.TaskDescription d(int color, String label) {
        return new ActivityManager.TaskDescription(label, 0, color);
    }
}
