package k5;

/** TextInputChannel.Configuration of a text-input client; j is its autofill field, or null. */
public class TextInputConfiguration {
    public final E3.Autofill j;

    public TextInputConfiguration(E3.Autofill j) {
        this.j = j;
    }
}
