/*
 * Seven loggers fixed at construction, each writing at one Android priority. errorLog and
 * internalErrorLog both log at ERROR, and noticeLog logs at WARN like warningLog. Callers pick a
 * logger by field and pass their arguments to it.
 */
package measurement;

import android.util.Log;

import components.InitializableComponent;

/** The measurement log, one logger a level. */
public class MeasurementHost extends InitializableComponent {
    public final MeasurementLogger errorLog = new MeasurementLogger(Log.ERROR);
    public final MeasurementLogger internalErrorLog = new MeasurementLogger(Log.ERROR);
    public final MeasurementLogger warningLog = new MeasurementLogger(Log.WARN);
    public final MeasurementLogger noticeLog = new MeasurementLogger(Log.WARN);
    public final MeasurementLogger infoLog = new MeasurementLogger(Log.INFO);
    public final MeasurementLogger debugLog = new MeasurementLogger(Log.DEBUG);
    public final MeasurementLogger verboseLog = new MeasurementLogger(Log.VERBOSE);

    public MeasurementHost(MeasurementApp app) {
        super(app);
        // The host has no setup step of its own, so it is marked initialized as soon as it is
        // built.
        initialized = true;
    }

    // App ids are logged marked as such.
    public static Object wrapAppId(String appId) {
        // For example "1:123:android" becomes "appId(1:123:android)"; a null id gives
        // "appId(null)".
        return "appId(" + appId + ")";
    }
}
