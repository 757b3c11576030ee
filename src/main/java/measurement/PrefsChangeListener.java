package measurement;

import android.content.SharedPreferences;

/** Watches the IAB TCF keys in the app's default preferences and re-reads them after a change. */
public class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final ConsentManager consentManager;

    public PrefsChangeListener(ConsentManager consentManager) {
        this.consentManager = consentManager;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (key != null && key.startsWith("IABTCF_")) {
            consentManager.tcfTask.schedule(500L);
        }
    }
}
