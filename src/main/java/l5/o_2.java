package l5;

/** Handles the decoded method calls of one channel (Flutter's MethodCallHandler). */
public interface o_2 {
    void t(b1.p_2 call, k5.g_2 result);
}
