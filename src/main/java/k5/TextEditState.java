package k5;

/** TextInputChannel.TextEditState: text, selection [b, c] and composing range [d, e) (-1 when none). */
public class TextEditState {
    public final String a;
    public final int b;
    public final int c;
    public final int d;
    public final int e;

    public TextEditState(String a, int b, int c, int d, int e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
