package app.measurement.task;

/** Receives the outcome of a PendingResult (see FutureResults.addCallback). */
public interface ResultCallback {
    void onSuccess(Object result);

    void onFailure(Throwable t);
}
