/*
 * A single shared empty context. The private constructor keeps DEFAULT as the only instance.
 */
package contexts;

public final class ExecutionContexts implements ExecutionContext {
    /** The empty context. */
    public static final ExecutionContexts DEFAULT = new ExecutionContexts();

    private ExecutionContexts() {}
}
