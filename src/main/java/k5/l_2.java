package k5;

/** TextInputChannel.Configuration of a text-input client; j is its autofill field, or null. */
public class l_2 {
    public final E3.c_2 j;

    public l_2(E3.c_2 j) {
        this.j = j;
    }
}
