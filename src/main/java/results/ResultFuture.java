package results;

/** Delivers one notification to a held listener. */
public interface ResultFuture {
    void deliver(Object listener);
}
