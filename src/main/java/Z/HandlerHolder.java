package Z;

/** Holds a channel's handler B (scribe, spell check), or is the mouse-cursor call handler. */
public class HandlerHolder implements l5.MethodCallHandler {
    public Object B;

    public HandlerHolder(int classId, Object outer) {
        B = outer;
    }

    @Override
    public void t(b1.MethodCall call, k5.MethodResult result) {
        // Mouse cursor: the outer ChannelHandler(16) keeps no cursor handler (its delegate stays
        // null), so every call is dropped unanswered.
    }
}
