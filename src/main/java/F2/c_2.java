package F2;

/** Holds one ready-made instance, the application context (a dagger InstanceFactory role). */
public class c_2 {
    public final Object B;

    public c_2(Object B) {
        this.B = B;
    }
}
