package measurement;

import android.util.Log;

/** One log level of the measurement log (tag "FA"). The arguments follow the message. */
public class MeasurementLogger {
    private final int priority;

    public MeasurementLogger(int priority) {
        this.priority = priority;
    }

    public void log(String msg) {
        Log.println(priority, "FA", msg);
    }

    public void log(Object arg, String msg) {
        log(msg + ": " + arg);
    }

    public void log(Object arg1, Object arg2, String msg) {
        log(msg + ": " + arg1 + ", " + arg2);
    }
}
