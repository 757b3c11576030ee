package inject;

/** The owner of the worker that injected tasks (kind 13) are posted for. */
public interface InjectableHost {
}
