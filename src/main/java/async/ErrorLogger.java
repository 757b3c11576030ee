package async;

import contexts.ExecutionContext;

public final class ErrorLogger {
    private ErrorLogger() {}

    /** Hands a task's uncaught error to the current thread's uncaught-exception handler. */
    public static void report(ExecutionContext context, Throwable error) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }
}
