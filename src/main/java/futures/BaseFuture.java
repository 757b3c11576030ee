/*
 * Wraps one CompletableFuture that the receiver is built on and forwards each future operation to
 * it, so whatever completes that state through the receiver decides every get, isDone and listener
 * call.
 */
package futures;

import app.measurement.task.PendingResult;

import completer.CallbackReceiver;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** A future completed through its receiver. */
public class BaseFuture implements PendingResult {
    private final CompletableFuture<Object> state = new CompletableFuture<>();
    public final CallbackReceiver receiver = new CallbackReceiver(state);

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // whenComplete fires on success, failure or cancellation alike, and at once if the state
        // is already complete; the listener then runs on the given executor.
        state.whenComplete((value, error) -> executor.execute(listener));
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Cancelling completes the state with a CancellationException, which also triggers the
        // listeners; CompletableFuture ignores the interrupt flag.
        return state.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return state.isCancelled();
    }

    @Override
    public boolean isDone() {
        return state.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return state.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return state.get(timeout, unit);
    }
}
