package v2;

/** Delegate of ChannelHandler variant 8, a merged class whose role uses no member. */
public class e_2 {
    public e_2(int classId) {
    }
}
