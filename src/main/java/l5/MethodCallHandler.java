package l5;

/** Handles the decoded method calls of one channel (Flutter's MethodCallHandler). */
public interface MethodCallHandler {
    void t(b1.MethodCall call, k5.MethodResult result);
}
