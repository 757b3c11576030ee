package Z;

/** Holds a channel's handler B (scribe, spell check), or is the mouse-cursor call handler. */
public class q_2 implements l5.o_2 {
    public Object B;

    public q_2(int classId, Object outer) {
        B = outer;
    }

    @Override
    public void t(b1.p_2 call, k5.g_2 result) {
        // Mouse cursor: the outer ChannelHandler(16) keeps no cursor handler (its delegate stays
        // null), so every call is dropped unanswered.
    }
}
