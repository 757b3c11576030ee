/*
 * Lists the activities that accept ACTION_PROCESS_TEXT for plain text, then starts one of them by
 * id. The pending reply is kept under a new request code, and onActivityResult completes it. i
 * must run before h, because h only finds ids stored by the most recent i.
 */
package o5;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import java.util.HashMap;
import java.util.Map;

/** ProcessTextPlugin: runs an activity that handles ACTION_PROCESS_TEXT for its result. */
public class ProcessTextPlugin {
    private final Activity activity;
    /**
     * Keyed by activity class name, so two packages that use the same class name keep only the
     * later one.
     */
    private final HashMap<String, ResolveInfo> activitiesById = new HashMap<>();
    // Replies waiting for an activity result, by request code.
    private final HashMap<Integer, k5.MethodResult> requests = new HashMap<>();
    /**
     * Request codes count up from 1 and are never reused.
     */
    private int lastRequestCode;

    public ProcessTextPlugin(Activity activity) {
        this.activity = activity;
    }

    // Activity name -> label of each text-processing activity.
    public Map i() {
        PackageManager packageManager = activity.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain");
        HashMap<String, String> labels = new HashMap<>();
        // Cleared first, so activities that are no longer installed drop out of the lookup.
        activitiesById.clear();
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            activitiesById.put(info.activityInfo.name, info);
            labels.put(info.activityInfo.name, info.loadLabel(packageManager).toString());
        }
        return labels;
    }

    public void h(String id, String text, boolean readOnly, k5.MethodResult result) {
        ResolveInfo info = activitiesById.get(id);
        if (info == null) {
            // An unknown id is answered at once, and no activity is started.
            result.a("error", "Text processing activity not found", null);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                .setClassName(info.activityInfo.packageName, info.activityInfo.name)
                .putExtra(Intent.EXTRA_PROCESS_TEXT, text)
                .putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, readOnly);
        // The pre-increment means the first request uses code 1. The reply is stored before the
        // launch so the result always finds it.
        requests.put(++lastRequestCode, result);
        activity.startActivityForResult(intent, lastRequestCode);
    }

    // Replies with the processed text, or null when the activity gave none.
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // remove lets each reply complete only once. A code not issued here returns false, leaving
        // the result to other handlers.
        k5.MethodResult result = requests.remove(requestCode);
        if (result == null) {
            return false;
        }
        // A canceled result, or one without data, sends null.
        result.b(resultCode == Activity.RESULT_OK && data != null ? data.getStringExtra(Intent.EXTRA_PROCESS_TEXT) : null);
        return true;
    }
}
