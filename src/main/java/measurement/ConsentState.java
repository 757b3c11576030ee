package measurement;

/** The consent in force at run time, and whether a stored consent change is waiting. */
public class ConsentState {
    public final MeasurementApp app;
    public boolean changed;
    public ConsentSettings applied;

    public ConsentState(MeasurementApp app) {
        this.app = app;
    }

    public boolean hasChanged() {
        return changed;
    }

    public boolean isValid() {
        return applied != null;
    }
}
