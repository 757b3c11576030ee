/*
 * Holds the measurement SharedPreferences and typed preference wrappers over it, each bound to a
 * fixed key, plus helpers for stored storage consent and session timing. The prefs field is never
 * assigned in this class, so every accessor that reads it needs it to have been set first. Stored
 * consent is the consent_settings string together with consent_source. When neither is present,
 * the source defaults to 100.
 */
package measurement;

import android.content.SharedPreferences;
import android.os.Bundle;

import components.InitializableComponent;

import preferences.BooleanPreference;
import preferences.StringPreference;

import prefs.TimedPreference;

import stores.LongPreference;

/** The measurement preferences ("com.google.android.gms.measurement.prefs"), opened at startup. */
public class AppPreferences extends InitializableComponent {
    /**
     * Thirty minutes in milliseconds (30 × 60 × 1000).
     */
    private static final long SESSION_TIMEOUT_MS = 1800000L;

    public SharedPreferences prefs;
    public boolean hasBeenOpened;
    public TimedPreference monitoringDuration;
    public final LongPreference firstOpenTime = new LongPreference(this, "first_open_time");
    public final LongPreference sessionIdPref = new LongPreference(this, "session_id");
    public final LongPreference lastActivityTime = new LongPreference(this, "last_activity_time");
    public final BooleanPreference newSessionPending = new BooleanPreference(this, "start_new_session");
    public final BooleanPreference firstRunFlag = new BooleanPreference(this, "first_run");
    public final StringPreference instanceIdPref = new StringPreference(this, "app_instance_id");
    public final StringPreference rolloutsPref = new StringPreference(this, "feature_rollouts");
    public final StringPreference pendingConsentPref = new StringPreference(this, "pending_consent");
    public final StoredConsent storedConsent = new StoredConsent();

    /** The stored storage consent as a Bundle for the service. */
    public class StoredConsent {
        public Bundle read() {
            return getConsentSettings().toBundle();
        }
    }

    public AppPreferences(MeasurementApp app) {
        super(app);
        // Counts this component toward the total that MeasurementApp expects to be initialized.
        app.expectedComponents++;
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    // The app's default preferences, where the IAB TCF keys live.
    public SharedPreferences getDefaultPrefs() {
        return app.context.getSharedPreferences(app.context.getPackageName() + "_preferences", 0);
    }

    public ConsentSettings getConsentSettings() {
        // With nothing stored, this parses null into an empty map at source 100. Every type then
        // reads as granted, and any proposed source of 100 or lower may replace it.
        return ConsentSettings.parse(prefs.getString("consent_settings", null), prefs.getInt("consent_source", 100));
    }

    public void setDeferredCollection(boolean deferred) {
        prefs.edit().putBoolean("deferred_analytics_collection", deferred).apply();
    }

    // Expired when more than the session timeout has passed since the last activity.
    public boolean isSessionExpired(long nowMs) {
        // Example: last activity at 1,000 ms and now at 1,801,001 ms gives 1,800,001, which is
        // over the limit, so the session is expired. A gap of exactly 1,800,000 ms is not expired.
        return nowMs - lastActivityTime.get() > SESSION_TIMEOUT_MS;
    }
}
