package E3;

/** TextInputChannel.Configuration.Autofill: the field's autofill id and its initial editing state D (a k5.n_2). */
public class c_2 {
    public final String uniqueIdentifier;
    public final Object D;

    public c_2(String uniqueIdentifier, Object D) {
        this.uniqueIdentifier = uniqueIdentifier;
        this.D = D;
    }
}
