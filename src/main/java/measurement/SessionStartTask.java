/*
 * Holds the app identity used by measurement. The two versions are fixed at construction, and the
 * remaining fields are public and filled in later by startup.
 */
package measurement;

import components.StartableComponent;

import java.util.List;

/** The app's identity as measurement reports it; filled in by startup. */
public class SessionStartTask extends StartableComponent {
    public final long sdkVersion;
    public final long dynamiteVersion;
    public String packageName;
    public String installerPackageName;
    public String versionName;
    public String appName;
    public String googleAppId;
    public int versionCode;
    public long installTimestamp;
    public List<String> safelistedEvents;
    public int restrictedFlag;

    public SessionStartTask(MeasurementApp app, long sdkVersion, long dynamiteVersion) {
        super(app);
        // Counts this component among the app's expected components.
        app.expectedComponents++;
        this.sdkVersion = sdkVersion;
        this.dynamiteVersion = dynamiteVersion;
    }

    /**
     * Returns null until startup has set packageName; the same holds for getGoogleAppId.
     */
    public String getAppPackage() {
        return packageName;
    }

    public String getGoogleAppId() {
        return googleAppId;
    }
}
