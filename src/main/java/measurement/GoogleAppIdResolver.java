package measurement;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

/** The app's Google app id: the override, else the google_app_id string resource, else null. */
public final class GoogleAppIdResolver {
    public static String resolve(Context context, String override) {
        if (!TextUtils.isEmpty(override)) {
            return override;
        }
        Resources resources = context.getResources();
        int id = resources.getIdentifier("google_app_id", "string", context.getPackageName());
        return id == 0 ? null : resources.getString(id);
    }
}
