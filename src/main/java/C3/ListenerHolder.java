package C3;

/** Holds a registered listener (GMS ListenerHolder role); c is its key, null once cleared. */
public class ListenerHolder {
    public T2.ListenerKey c;
}
