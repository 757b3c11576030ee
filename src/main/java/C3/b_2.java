package C3;

/** Holds a registered listener (GMS ListenerHolder role); c is its key, null once cleared. */
public class b_2 {
    public T2.f_2 c;
}
