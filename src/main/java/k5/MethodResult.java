package k5;

/** The answer to one method call (Flutter's MethodChannel.Result). */
public interface MethodResult {
    void a(String code, String message, Object details);

    void b(Object result);

    void c();
}
