package E3;

/** TextInputChannel.Configuration.Autofill: the field's autofill id and its initial editing state D (a k5.TextEditState). */
public class Autofill {
    public final String uniqueIdentifier;
    public final Object D;

    public Autofill(String uniqueIdentifier, Object D) {
        this.uniqueIdentifier = uniqueIdentifier;
        this.D = D;
    }
}
