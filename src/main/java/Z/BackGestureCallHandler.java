package Z;

/** The back-gesture channel's default handler: every call succeeds with null. */
public class BackGestureCallHandler implements l5.MethodCallHandler {
    public BackGestureCallHandler(int classId) {
    }

    @Override
    public void t(b1.MethodCall call, k5.MethodResult result) {
        result.b(null);
    }
}
