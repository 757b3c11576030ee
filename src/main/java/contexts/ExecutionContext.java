package contexts;

/** What a dispatcher or an error report runs in: a dispatcher, or the empty default. */
public interface ExecutionContext {}
