/*
 * Static pass-through that hands a future to FutureResults.getDone and returns that call's result
 * or exception unchanged.
 */
package androidx.datastore.preferences.protobuf;

import futures.FutureResults;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class Futures {
    /** Same as FutureResults.getDone. */
    public static Object w(Future<?> future) throws ExecutionException {
        return FutureResults.getDone(future);
    }
}
