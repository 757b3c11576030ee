package platform;

import android.content.Context;
import android.os.Build;

/** Facts about how the app runs. */
public final class AppEnvironment {
    // An instant app runs restricted: no persistent install, limited permissions.
    public static boolean isRestricted(Context context) {
        return Build.VERSION.SDK_INT >= 26 && context.getPackageManager().isInstantApp();
    }
}
