package measurement;

import android.content.pm.PackageManager;
import android.os.Bundle;

import components.HostedComponent;

/** Measurement settings from the manifest's meta-data and the debug system property. */
public class MeasurementConfig extends HostedComponent {
    // The package named by the debug.firebase.analytics.app system property, or "".
    public String debugPackage = "";
    // The manifest's meta-data, read from the PackageManager once it is first needed.
    private Bundle metadata;

    public MeasurementConfig(MeasurementApp app) {
        super(app);
    }

    public Bundle getMetadata() {
        if (metadata == null) {
            try {
                metadata = app.context.getPackageManager()
                        .getApplicationInfo(app.context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            } catch (PackageManager.NameNotFoundException e) {
                app.logger.errorLog.log(e, "Failed to load metadata: Package name not found");
            }
        }
        return metadata;
    }

    public void prepare() {
        try {
            debugPackage = (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class).invoke(null, "debug.firebase.analytics.app", "");
        } catch (ReflectiveOperationException e) {
            app.logger.errorLog.log(e, "Could not read the debug system property");
        }
    }

    public boolean isEnabled(String appId, MeasurementFlags.Flag flag) {
        return Boolean.TRUE.equals(flag.get(null));
    }

    // Missing: uninitialized; "true": granted; otherwise denied. With allowPolicy, "eu_consent_policy" is POLICY.
    public ConsentStatus getConsentStatus(String key, boolean allowPolicy) {
        Object value = metaValue(key);
        if (value == null) {
            return ConsentStatus.UNINITIALIZED;
        }
        if (allowPolicy && "eu_consent_policy".equals(value.toString())) {
            return ConsentStatus.POLICY;
        }
        return Boolean.parseBoolean(value.toString()) ? ConsentStatus.GRANTED : ConsentStatus.DENIED;
    }

    public Boolean getBoolean(String key) {
        Object value = metaValue(key);
        return value == null ? null : Boolean.valueOf(value.toString());
    }

    public boolean hasDeferredSetting() {
        return getBoolean("firebase_analytics_collection_deferred") != null;
    }

    // This code runs in the app, not inside the measurement service.
    public boolean isServiceSide() {
        return false;
    }

    private Object metaValue(String key) {
        Bundle metadata = getMetadata();
        return metadata == null ? null : metadata.get(key);
    }
}
