package components;

import measurement.MeasurementApp;

/** A part of the measurement app. It reaches the app, and through it the worker thread. */
public abstract class HostedComponent {
    public final MeasurementApp app;

    protected HostedComponent(MeasurementApp app) {
        this.app = app;
    }

    public void checkOnWorkerThread() {
        app.taskExecutor.checkOnWorkerThread();
    }
}
