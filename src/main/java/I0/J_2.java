package I0;

import java.io.IOException;

/** Loaded data could not be parsed (Media3 ParserException role). */
public class J_2 extends IOException {
    public J_2(String message, Throwable cause) {
        super(message, cause);
    }

    /** A malformed manifest. */
    public static J_2 b(String message, Throwable cause) {
        return new J_2(message, cause);
    }
}
