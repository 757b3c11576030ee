/*
 * Robolectric tests for the app's small async pieces: futures with callbacks and chaining, a
 * held-value subscription, a delayed continuation on a Handler-backed dispatcher, a worker queue
 * draining on the main looper, font-ready callbacks for TextViews, and a task and continuation
 * API. Each test records what callbacks receive in the list got and compares it, in order, with
 * what is expected. Executors are Runnable::run, so callbacks run inline during set or
 * setException, while work posted to the main Handler runs only when ShadowLooper idles. io is the
 * one failure cause, and it is checked by identity, so any wrapping must keep it as the cause.
 */
package app.measurement.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import async.TaskExecutorLogger;
import contexts.ExecutionContexts;
import fontrequest.FontRequestHolder;
import futures.BaseFuture;
import futures.ChainedFuture;
import futures.FutureResults;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import subscription.SubscriptionHolder;
import tasks.TaskContinuation;
import tasks.TaskException;
import tasks.TaskFuture;
import widget.TextViewHolder;
import workers.WorkerQueue;

@RunWith(RobolectricTestRunner.class)
public class ActionRunnableTest {
    /**
     * JUnit makes a new instance for each test, so got starts empty every time.
     */
    private final List<Object> got = new ArrayList<>();
    private final IOException io = new IOException("io");
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * A failed task's getResult must throw TaskException whose cause is exactly io.
     */
    private void assertFailsWith(TaskFuture task) {
        try {
            task.getResult();
            fail();
        } catch (TaskException e) {
            assertSame(io, e.getCause());
        }
    }

    @Test
    public void a0_futureCallbackGetsValueOrCause() {
        ResultCallback callback = new ResultCallback() {
            public void onSuccess(Object result) { got.add(result); }
            public void onFailure(Throwable t) { got.add(t); }
            public String toString() { return "cb"; }
        };
        BaseFuture ok = new BaseFuture();
        BaseFuture bad = new BaseFuture();
        // With a direct executor, each callback fires inside set or setException, so the assertion
        // can follow without idling a looper.
        FutureResults.addCallback(ok, callback, Runnable::run);
        FutureResults.addCallback(bad, callback, Runnable::run);
        ok.receiver.set("v");
        bad.receiver.setException(io);
        // ok completes before bad, so the value comes before the cause.
        assertEquals(List.of("v", io), got);
        assertEquals("ActionRunnable{cb}", new ActionRunnable(0, ok, callback).toString());
    }

    @Test
    public void a1_chainedFutureTakesValueCauseOrCancel() throws Exception {
        BaseFuture in = new BaseFuture();
        BaseFuture failing = new BaseFuture();
        BaseFuture cancelled = new BaseFuture();
        // Each ChainedFuture completes as its input does: with its value, with its exception
        // wrapped in ExecutionException, or as cancelled.
        ChainedFuture out = new ChainedFuture(in);
        ChainedFuture outFailing = new ChainedFuture(failing);
        ChainedFuture outCancelled = new ChainedFuture(cancelled);
        in.receiver.set(7);
        failing.receiver.setException(io);
        cancelled.cancel(false);
        assertEquals(7, out.get());
        // Once complete, the chained future drops its reference to the input.
        assertNull(out.inputFuture);
        try {
            outFailing.get();
            fail();
        } catch (ExecutionException e) {
            assertSame(io, e.getCause());
        }
        assertTrue(outCancelled.isCancelled());
    }

    @Test
    public void a2_subscriptionDeliversHeldValueOnly() {
        new SubscriptionHolder("listener", Runnable::run).notifyListener(got::add);
        // A null held value never calls the listener, so only "listener" reaches got.
        new SubscriptionHolder(null, Runnable::run).notifyListener(got::add);
        assertEquals(List.of("listener"), got);
    }

    @Test
    public void a3_continuationResumesOnDispatcherAfterDelay() {
        TaskExecutorLogger dispatcher = new TaskExecutorLogger(main);
        // The continuation receives the dispatcher itself, as the final assertion shows.
        dispatcher.resumeAfterDelay(100, got::add);
        // Idling without moving the clock runs only tasks already due, and the 100 ms delay is not
        // yet up.
        ShadowLooper.idleMainLooper();
        assertTrue(got.isEmpty());
        // Advancing the clock by 100 ms makes the delayed resume due.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(List.of(dispatcher), got);
    }

    @Test
    public void a4_workerRunsInOrderReportsFailureAndHandsBackAfter16() {
        RuntimeException boom = new RuntimeException();
        // A throwing task reaches this thread's uncaught-exception handler, which records it in
        // got; it is reset in finally so later tests get the default.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> got.add(e));
        try {
            WorkerQueue queue = new WorkerQueue(new TaskExecutorLogger(main), 1);
            for (int i = 0; i < 20; i++) {
                int n = i;
                queue.dispatch(ExecutionContexts.DEFAULT, () -> {
                    if (n == 3) {
                        throw boom;
                    }
                    got.add(n);
                });
            }
            // runOneTask runs only the first main-looper task, and the queue handles 16 items in
            // it, leaving 0, 1, 2, boom, 4 … 15 in got, then posts the rest as later work.
            shadowOf(Looper.getMainLooper()).runOneTask();
            assertEquals(16, got.size());
            assertSame(boom, got.get(3));
            // Items 16 to 19 run in the later task; index i holds i, except index 3, so
            // got.get(19) is 19.
            ShadowLooper.idleMainLooper();
            assertEquals(20, got.size());
            assertEquals(19, got.get(19));
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
    }

    @Test
    public void a5_waitingTextViewGetsTypeface() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both holders wrap the same TextView, but only waiting calls awaitFont.
        TextViewHolder waiting = new TextViewHolder(new TextView(activity));
        TextViewHolder notWaiting = new TextViewHolder(waiting.textView);
        activity.setContentView(waiting.textView);
        // Delivery goes through the main Handler, hence the idle before the assertions.
        waiting.awaitFont().onFontReady(Typeface.MONOSPACE, main);
        // A holder that never awaited a font ignores onFontLoaded and keeps a null typeface.
        notWaiting.onFontLoaded(Typeface.MONOSPACE);
        ShadowLooper.idleMainLooper();
        assertSame(Typeface.MONOSPACE, waiting.textView.getTypeface());
        assertSame(Typeface.MONOSPACE, waiting.typeface);
        assertNull(notWaiting.typeface);
    }

    @Test
    public void a14_fontCallbackGetsTypeface() {
        new FontRequestHolder(got::add).onFontReady(Typeface.SERIF, main);
        // A null callback is tolerated: nothing is thrown and nothing is added.
        new FontRequestHolder(null).onFontReady(Typeface.SERIF, main);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(Typeface.SERIF), got);
    }

    @Test
    public void a15_continuationSetsResultUnwrappedExceptionOrCancel() {
        TaskFuture ok = new TaskFuture();
        TaskFuture bad = new TaskFuture();
        TaskFuture cancelled = new TaskFuture();
        TaskContinuation plusOne = task -> (Integer) task.getResult() + 1;
        // The continuations are registered before their antecedents complete, so each one runs
        // inline when its antecedent completes.
        TaskFuture okNext = ok.continueWith(Runnable::run, plusOne);
        TaskFuture badNext = bad.continueWith(Runnable::run, plusOne);
        TaskFuture cancelledNext = cancelled.continueWith(Runnable::run, plusOne);
        ok.setResult(1);
        bad.setException(io);
        cancelled.setCanceled();
        assertEquals(2, okNext.getResult());
        // Even though plusOne's getResult threw, badNext's failure still has io as its direct
        // cause.
        assertFailsWith(badNext);
        // A cancelled antecedent cancels its continuation without running plusOne.
        assertTrue(cancelledNext.canceled);
    }

    @Test
    public void a16_completionListenerGetsTask() {
        TaskFuture task = new TaskFuture();
        task.addOnCompleteListener(Runnable::run, got::add);
        // The completion listener fires on failure too, and it receives the task itself.
        task.setException(io);
        assertEquals(List.of(task), got);
    }

    @Test
    public void a17_successListenerGetsResultOnlyOnSuccess() {
        TaskFuture task = new TaskFuture();
        TaskFuture failed = new TaskFuture();
        task.addOnSuccessListener(Runnable::run, got::add);
        failed.addOnSuccessListener(Runnable::run, got::add);
        task.setResult("r");
        // A failed task never calls its success listener.
        failed.setException(io);
        assertEquals(List.of("r"), got);
    }

    @Test
    public void ad_callableTaskGetsResultOrException() {
        // call runs the callable on the executor, so with a direct executor the result is ready at
        // once, and a thrown exception becomes the task's failure.
        assertEquals("done", TaskFuture.call(Runnable::run, () -> "done").getResult());
        assertFailsWith(TaskFuture.call(Runnable::run, () -> {
            throw io;
        }));
    }
}
