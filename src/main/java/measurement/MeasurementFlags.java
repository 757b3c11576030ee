package measurement;

/** Measurement settings with their defaults. */
public final class MeasurementFlags {
    public static final Flag MONITORING_WINDOW = new Flag(3600000L);
    public static final Flag UPLOAD_DELAY = new Flag(10000L);
    public static final Flag TRIGGER_FETCH_DELAY_SECONDS = new Flag(30);
    public static final Flag TRIGGER_URIS_ENABLED = new Flag(false);

    /** One setting: a given override wins over the default. */
    public static final class Flag {
        private final Object defaultValue;

        Flag(Object defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Object get(Object override) {
            return override != null ? override : defaultValue;
        }
    }
}
