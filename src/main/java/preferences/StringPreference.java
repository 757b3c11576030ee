package preferences;

import measurement.AppPreferences;

/** A string kept under one key of the measurement preferences; null when unset. */
public class StringPreference {
    private final AppPreferences preferences;
    private final String key;

    public StringPreference(AppPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public String get() {
        return preferences.getPrefs().getString(key, null);
    }

    public void set(String value) {
        preferences.getPrefs().edit().putString(key, value).apply();
    }
}
