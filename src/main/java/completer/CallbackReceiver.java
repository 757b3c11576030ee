package completer;

import java.util.concurrent.CompletableFuture;

/** Completes one future from the producer's side. Only the first outcome counts. */
public class CallbackReceiver {
    private final CompletableFuture<Object> future;

    public CallbackReceiver(CompletableFuture<Object> future) {
        this.future = future;
    }

    public boolean set(Object value) {
        return future.complete(value);
    }

    public boolean setException(Throwable t) {
        return future.completeExceptionally(t);
    }
}
