package k5;

/** The clipboard formats the framework asks for (Flutter's ClipboardContentFormat). */
public enum ClipboardContentFormat {
    PLAIN_TEXT;

    public static ClipboardContentFormat a(String value) throws NoSuchFieldException {
        return values()[b5.PlatformEnums.find(value, "ClipboardContentFormat", "text/plain") - 1];
    }
}
