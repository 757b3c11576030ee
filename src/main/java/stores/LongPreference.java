package stores;

import measurement.AppPreferences;

/** A long kept under one key of the measurement preferences; 0 when unset. */
public class LongPreference {
    private final AppPreferences preferences;
    private final String key;

    public LongPreference(AppPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public long get() {
        return preferences.getPrefs().getLong(key, 0L);
    }

    public void set(long value) {
        preferences.getPrefs().edit().putLong(key, value).apply();
    }
}
