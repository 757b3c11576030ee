package T2;

/** Delivers one notification to a listener (GMS ListenerHolder.Notifier role). */
public interface g_2 {
    void d(Object listener);
}
