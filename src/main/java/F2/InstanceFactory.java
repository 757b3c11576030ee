package F2;

/** Holds one ready-made instance, the application context (a dagger InstanceFactory role). */
public class InstanceFactory {
    public final Object B;

    public InstanceFactory(Object B) {
        this.B = B;
    }
}
