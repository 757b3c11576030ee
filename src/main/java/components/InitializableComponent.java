package components;

import measurement.MeasurementApp;

/** A component that is usable once initialized is set. */
public abstract class InitializableComponent extends HostedComponent {
    public boolean initialized;

    protected InitializableComponent(MeasurementApp app) {
        super(app);
    }
}
