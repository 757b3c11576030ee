package measurement;

import components.StartableComponent;

/** The startup stage for the service client; the connection itself is EventManager's. */
public class ServiceStartTask extends StartableComponent {
    public ServiceStartTask(MeasurementApp app) {
        super(app);
    }
}
