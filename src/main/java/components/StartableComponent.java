package components;

import measurement.MeasurementApp;

/**
 * A component with a start stage. Each one is counted in expectedComponents when created and in
 * initializedComponents when started, so startup can tell whether every component got there.
 */
public abstract class StartableComponent extends InitializableComponent {
    private boolean started;

    protected StartableComponent(MeasurementApp app) {
        super(app);
        app.expectedComponents++;
    }

    public void initialize() {
        if (started) {
            throw new IllegalStateException("Can't initialize twice");
        }
        started = true;
        app.initializedComponents.incrementAndGet();
    }

    public void checkInitialized() {
        if (!started) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
