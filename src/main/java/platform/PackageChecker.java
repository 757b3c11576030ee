package platform;

import android.content.Context;

/** Checks on the calling package. */
public final class PackageChecker {
    private final Context context;

    private PackageChecker(Context context) {
        this.context = context;
    }

    public static PackageChecker from(Context context) {
        return new PackageChecker(context);
    }

    // A limited (instant) app declares no measurement receiver or service of its own.
    public boolean isLimited() {
        return AppEnvironment.isRestricted(context);
    }
}
