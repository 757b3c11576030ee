package k5;

/** The clipboard formats the framework asks for (Flutter's ClipboardContentFormat). */
public enum b_2 {
    PLAIN_TEXT;

    public static b_2 a(String value) throws NoSuchFieldException {
        return values()[b5.r_2.find(value, "ClipboardContentFormat", "text/plain") - 1];
    }
}
