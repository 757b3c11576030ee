package prefs;

import measurement.AppPreferences;

/** The health-monitoring window kept beside the measurement preferences. */
public class TimedPreference {
    public final AppPreferences preferences;
    public final long durationMs;

    public TimedPreference(AppPreferences preferences, long durationMs) {
        this.preferences = preferences;
        this.durationMs = durationMs;
    }
}
