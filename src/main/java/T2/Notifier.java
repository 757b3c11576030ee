package T2;

/** Delivers one notification to a listener (GMS ListenerHolder.Notifier role). */
public interface Notifier {
    void d(Object listener);
}
