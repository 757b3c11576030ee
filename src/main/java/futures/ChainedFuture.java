package futures;

import app.measurement.task.ActionRunnable;
import app.measurement.task.PendingResult;

/** A future that takes the outcome of its input once the input is done. */
public class ChainedFuture extends BaseFuture {
    // Cleared once the outcome has been copied.
    public PendingResult inputFuture;

    public ChainedFuture(PendingResult inputFuture) {
        this.inputFuture = inputFuture;
        inputFuture.addListener(new ActionRunnable(1, inputFuture, this), Runnable::run);
    }
}
