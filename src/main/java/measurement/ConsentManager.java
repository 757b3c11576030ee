package measurement;

import android.content.SharedPreferences;

import app.measurement.task.ActionRunnable;

import components.StartableComponent;

import java.util.EnumMap;
import java.util.concurrent.atomic.AtomicReference;

/** Keeps storage and DMA consent, the TCF data and the app-instance id. */
public class ConsentManager extends StartableComponent {
    public final ConsentState consentState;
    public final AtomicReference<String> instanceId = new AtomicReference<>();
    public SharedPreferences.OnSharedPreferenceChangeListener prefsListener;
    public ConsentListenerTask tcfTask;
    public ConsentListenerTask triggerFetchTask;

    public ConsentManager(MeasurementApp app) {
        super(app);
        consentState = new ConsentState(app);
    }

    // Stores the settings when their source may replace the stored one; notify marks the change.
    public void setConsent(ConsentSettings settings, boolean notify) {
        AppPreferences preferences = app.preferences;
        if (!ConsentSettings.canOverride(settings.source, preferences.getConsentSettings().source)) {
            app.logger.infoLog.log(settings.source, "Lower precedence consent source ignored, proposed source");
            return;
        }
        preferences.getPrefs().edit().putString("consent_settings", settings.serialize())
                .putInt("consent_source", settings.source).apply();
        if (notify) {
            consentState.changed = true;
        }
    }

    public void applyConsent(ConsentSettings settings) {
        consentState.applied = settings;
    }

    // Stored, and sent to the service, on the worker (kind 9) if the source may override.
    public void setDmaConsent(DmaConsentSettings settings, boolean notify) {
        app.taskExecutor.post(new ActionRunnable(this, settings), 0L);
    }

    /**
     * Where the IAB TCF data says GDPR applies, purpose 1 (store and access information on the
     * device) decides ad storage, at source 10.
     */
    public void refreshTcfData() {
        checkOnWorkerThread();
        SharedPreferences tcf = app.preferences.getDefaultPrefs();
        String purposes = tcf.getString("IABTCF_PurposeConsents", "");
        if (tcf.getInt("IABTCF_gdprApplies", 0) != 1 || purposes.isEmpty()) {
            return;
        }
        EnumMap<ConsentType, ConsentStatus> statuses = new EnumMap<>(ConsentType.class);
        statuses.put(ConsentType.AD_STORAGE, purposes.charAt(0) == '1' ? ConsentStatus.GRANTED : ConsentStatus.DENIED);
        setConsent(new ConsentSettings(statuses, 10), true);
    }

    // With collection on, the measurement service is connected.
    public void onCollectionEnabled() {
        app.eventManager.connect();
    }
}
