package I0;

import java.io.IOException;

/** Loaded data could not be parsed (Media3 ParserException role). */
public class ParserException extends IOException {
    public ParserException(String message, Throwable cause) {
        super(message, cause);
    }

    /** A malformed manifest. */
    public static ParserException b(String message, Throwable cause) {
        return new ParserException(message, cause);
    }
}
