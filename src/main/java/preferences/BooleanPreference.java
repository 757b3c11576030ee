package preferences;

import measurement.AppPreferences;

/** A flag kept under one key of the measurement preferences; false when unset. */
public class BooleanPreference {
    private final AppPreferences preferences;
    private final String key;

    public BooleanPreference(AppPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public boolean get() {
        return preferences.getPrefs().getBoolean(key, false);
    }

    public void set(boolean value) {
        preferences.getPrefs().edit().putBoolean(key, value).apply();
    }
}
