package Z;

/** The back-gesture channel's default handler: every call succeeds with null. */
public class l_2 implements l5.o_2 {
    public l_2(int classId) {
    }

    @Override
    public void t(b1.p_2 call, k5.g_2 result) {
        result.b(null);
    }
}
